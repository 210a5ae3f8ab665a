// Stand-in for SlashBlade ItemSlashBlade (slashblade:slashblade): its stacks offer BLADESTATE; a swing sends a slash
// effect in front of the wielder; using it charges, and releasing it after the charge time dispatches the slash art.
package mods.flammpfeil.slashblade.item;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.slasharts.SlashArts;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemSlashBlade extends Item {
    public static final Capability<ISlashBladeState> BLADESTATE = CapabilityManager.get(new CapabilityToken<>() {
    });
    public static final int CHARGE_TICKS = 9;

    public ItemSlashBlade(Item.Properties properties) {
        super(properties);
    }

    /**
     * The nbt argument is ignored and the state lives in the stack's own tag; SlashBlade's
     * provider restores its state from that capability data.
     */
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        LazyOptional<ISlashBladeState> state = LazyOptional.of(() -> new SlashBladeState(stack));
        return new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                return cap == BLADESTATE ? state.cast() : LazyOptional.empty();
            }
        };
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        Level level = entity.m_9236_();
        if (level.f_46443_) return false;
        EntitySlashEffect slash = new EntitySlashEffect(SlashBlade.RegistryEvents.SlashEffect, level);
        Vec3 pos = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(1.5));
        slash.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        slash.m_146922_(entity.m_146908_());
        slash.m_146926_(entity.m_146909_());
        slash.m_5602_(entity);
        slash.setDamage(entity.m_21133_(Attributes.f_22281_));
        level.m_7967_(slash);
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (m_8105_(stack) - timeLeft < CHARGE_TICKS) return;
        stack.getCapability(BLADESTATE).ifPresent(state -> {
            SlashArts arts = ForgeRegistries.<SlashArts>get(SlashArts.REGISTRY_KEY).getValue(state.getSlashArtsKey());
            if (arts != null) arts.doArts(SlashArts.ArtsType.Success, user);
        });
    }
}
