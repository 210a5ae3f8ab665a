/*
 * Implements a netherite-tier sword whose kills bypass normal damage: a player's hit, or a use
 * while `player.m_6144_()` is true, sends targets through `executeKill`. `executeKill` zeroes the
 * target's health, reports its death with a player damage source, runs whichever furyborn$ hooks
 * the target implements, and spawns a halo entity at the target. The main-hand attribute map adds
 * a reach bonus, and client setup supplies one shared custom renderer. Killing and entity spawning
 * only happen where the level's `f_46443_` flag is false.
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.client.item.RenderNanoCoreSword;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.HaloEffectEntity;
import FentaRen.furyborn.util.IEntityRemover;
import FentaRen.furyborn.util.ILivingEntityKiller;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

public class ItemNanoCoreSword extends SwordItem {

    public ItemNanoCoreSword(Item.Properties properties) {
        // 77777 and -2.4f go to `SwordItem` as the damage and attack-speed modifiers on top of the
        // netherite tier, and the properties get the STARRY rarity before being passed up.
        super(Tiers.NETHERITE, 77777, -2.4f, properties.m_41497_(FuryBornRarities.STARRY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Starting from the parent's modifiers keeps the normal sword damage and speed entries, so
        // the reach entry is added to them rather than replacing them.
        builder.putAll(super.m_7167_(slot));

        if (slot == EquipmentSlot.MAINHAND) {
            // The fixed UUID gives the reach modifier the same identity on every call, so
            // re-equipping replaces it instead of stacking a second 256-block bonus.
            builder.put(
                    ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(UUID.fromString("6a3501f2-12a8-42f5-b220-410a563fcab9"), "Weapon reach", 256.0, AttributeModifier.Operation.ADDITION)
            );
        }

        return builder.build();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // With a player attacker the hit becomes a forced kill and reports true, and the parent
        // method is skipped; any other attacker gets ordinary sword behaviour.
        if (attacker instanceof Player player) {
            executeKill(target, player);
            return true;
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6144_()) {
            if (!level.f_46443_) {
                // Sneak-use: kill every non-spectator living entity within 80 blocks
                AABB aoeBox = player.m_20191_().m_82400_(80.0);
                // The filter drops the user so the sweep never kills the player holding the sword.
                List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class, aoeBox, e -> e != player && !e.m_5833_());

                for (LivingEntity target : nearbyEntities) {
                    // The 100000 damage goes through the normal damage path first, and
                    // `executeKill` then runs on every target, including one that survived it.
                    target.m_6469_(level.m_269111_().m_269075_(player), 100000.0f);
                    executeKill(target, player);
                }

                HaloEffectEntity playerHalo = new HaloEffectEntity(FuryBornEntityTypes.HALO_EFFECT.get(), level);
                playerHalo.m_6034_(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0f, player.m_20189_());
                // The player's halo is nine times `m_20205_()`, against 1.5 times for a victim, so
                // a value of 0.6 gives 5.4 here and 0.9 for the target.
                playerHalo.setTargetSize(player.m_20205_() * 9.0f);
                playerHalo.setHaloType((byte) 1);
                level.m_7967_(playerHalo);
            }

            // Returning here on both sides means the sweep never falls through to the parent use
            // behaviour.
            return InteractionResultHolder.m_19096_(stack);
        }

        return super.m_7203_(level, player, hand);
    }

    public void executeKill(LivingEntity target, Player player) {
        // Checks the target's own level flag, so both callers are guarded even where the caller
        // did not check.
        if (!target.m_9236_().f_46443_) {
            DamageSource playerAttack = target.m_9236_().m_269111_().m_269075_(player);

            // Health is forced to zero before `m_6667_` so the death is processed even for targets
            // that would have ignored or survived damage.
            target.m_21153_(0.0f);
            target.m_6667_(playerAttack);

            // Each hook runs only if the target's class implements the interface; other entities
            // skip these steps and keep just the health and `m_6667_` handling.
            if (target instanceof ILivingEntityKiller killerMixin) {
                killerMixin.furyborn$forceDropLoot(playerAttack);
                killerMixin.furyborn$forceAwardKill(player, playerAttack);
            }

            if (target instanceof IEntityRemover removerMixin) {
                removerMixin.furyborn$forceRemoveFromWorld();
            }

            // The halo is built from the target's level and position after any forced removal, and
            // is centred at half of `m_20206_()` above the target's base.
            HaloEffectEntity halo = new HaloEffectEntity(FuryBornEntityTypes.HALO_EFFECT.get(), target.m_9236_());
            halo.m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0f, target.m_20189_());
            halo.setTargetSize(target.m_20205_() * 1.5f);
            halo.setHaloType((byte) 0);
            target.m_9236_().m_7967_(halo);
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // A single shared renderer instance serves every stack of this item.
                return RenderNanoCoreSword.INSTANCE;
            }
        });
    }
}
