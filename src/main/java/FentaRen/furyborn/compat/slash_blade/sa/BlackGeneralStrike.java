/*
 * A charged slash art that releases one large dark slash. Each END tick, onPlayerTick raises
 * "BGS_Charge" in the held blade's NBT by 1 while the player keeps using that blade, up to 100. It
 * records yaw at 41 and draws a widening particle cloud after 40. Once use stops, a full charge
 * fires doSlash and starts a 40-tick "BGS_Fade" counter. doArts fires only if the charge is
 * already full when the art triggers. Both paths need an unsealed blade of the bewitched sword
 * type, and both clear the charge tags afterwards.
 */
package FentaRen.furyborn.compat.slash_blade.sa;

import FentaRen.furyborn.compat.slash_blade.WrappedSlashBladeRegistry;
import FentaRen.furyborn.entity.BlackSlashEffectEntity;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.item.SwordType;
import mods.flammpfeil.slashblade.registry.ComboStateRegistry;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BlackGeneralStrike extends SlashArts {

    public static final String SA_ID = "black_general_strike";
    public static final ResourceLocation SA_RL = new ResourceLocation("furyborn", SA_ID);

    /**
     * All three combo-state suppliers (normal, just and super) resolve to the NONE state.
     */
    public BlackGeneralStrike() {
        super(e -> ComboStateRegistry.NONE.getId());
        this.setComboStateJust(e -> ComboStateRegistry.NONE.getId());
        this.setComboStateSuper(e -> ComboStateRegistry.NONE.getId());
    }

    @Override
    public ResourceLocation doArts(ArtsType type, LivingEntity user) {
        // Only players on the server side act; client calls and non-player users fall through to
        // NONE.
        if (user instanceof Player player && !player.m_9236_().f_46443_) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof ItemSlashBlade) {
                stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                    boolean isBewitched = SwordType.from(stack).contains(SwordType.BEWITCHED);

                    if (!state.isSealed() && isBewitched) {
                        CompoundTag tag = stack.m_41784_();
                        // A missing tag reads as 0, so the art does nothing until the tick handler
                        // has built the charge to 100.
                        if (tag.m_128451_("BGS_Charge") >= 100) {
                            doSlash(player);
                            // Clearing here means the tick handler's release branch later sees
                            // charge 0 and cannot fire a second slash from the same charge.
                            clearBGSTags(tag);
                        }
                    }
                });
            }
        }
        return ComboStateRegistry.NONE.getId();
    }

    /**
     * Spawns the slash 1.5 blocks ahead of the eyes, moving along the look vector, facing the
     * player's yaw and pitch, and owned by the player.
     */
    public static void doSlash(Player player) {
        BlackSlashEffectEntity slash = new BlackSlashEffectEntity(WrappedSlashBladeRegistry.BLACK_SLASH_EFFECT.get(), player.m_9236_());

        Vec3 lookVec = player.m_20154_();
        Vec3 startPos = player.m_146892_().m_82549_(lookVec.m_82490_(1.5));
        slash.m_6034_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
        slash.m_20256_(lookVec.m_82490_(1.0));
        slash.m_146922_(player.m_146908_());
        slash.m_146926_(player.m_146909_());

        slash.m_5602_(player);
        slash.setColor(0x010101);

        // Damage is double the attack damage attribute, so an attribute value of 7 gives a slash
        // of 14.
        double baseDamage = player.m_21133_(Attributes.f_22281_);
        slash.setDamage(baseDamage * 2.0D);

        slash.setBaseSize(48.0F);
        slash.setStrike(true);
        player.m_9236_().m_7967_(slash);
    }

    // 辅助方法：清除黑将相关数据
    private static void clearBGSTags(CompoundTag tag) {
        tag.m_128473_("BGS_Charge");
        tag.m_128473_("BGS_LockedYaw");
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase, so the charge grows by at most 1 per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_() || !(stack.m_41720_() instanceof ItemSlashBlade)) return;

        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
            ResourceLocation currentSA = state.getSlashArtsKey();

            CompoundTag tag = stack.m_41784_();
            boolean isBewitched = SwordType.from(stack).contains(SwordType.BEWITCHED);
            // A blade whose current art is anything else takes the cleanup branch below.
            boolean hasInputTarget = currentSA != null && currentSA.equals(SA_RL) && !state.isSealed() && isBewitched;

            if (hasInputTarget) {
                // The same stack must be in use (reference comparison); as soon as use stops, the
                // next tick takes the release branch.
                if (player.m_6117_() && player.m_21211_() == stack) {
                    int charge = tag.m_128451_("BGS_Charge");
                    // At one point per tick, a full charge takes 100 ticks of continuous use,
                    // about 5 seconds at 20 ticks per second.
                    if (charge < 100) {
                        charge++;
                        tag.m_128405_("BGS_Charge", charge);
                        // Yaw is stored only once, on the tick the charge enters the particle
                        // phase.
                        if (charge == 41) {
                            tag.m_128350_("BGS_LockedYaw", player.m_146908_());
                        }
                    }

                    if (charge > 40) {
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            // The radius grows linearly from 0 at charge 40 to 15 at 100; for
                            // example, charge 70 gives (30 / 60) × 15 = 7.5.
                            double currentRadius = ((charge - 40) / 60.0) * 15.0;
                            // Six particles per tick land at a random angle, a random distance
                            // within the radius, and a height of 0 to 4 above the feet.
                            for (int i = 0; i < 6; i++) {
                                double angle = player.m_217043_().m_188500_() * Math.PI * 2.0;
                                double r = player.m_217043_().m_188500_() * currentRadius;
                                double px = player.m_20185_() + Math.cos(angle) * r;
                                double py = player.m_20186_() + (player.m_217043_().m_188500_() * 4.0);
                                double pz = player.m_20189_() + Math.sin(angle) * r;
                                serverLevel.m_8767_(ParticleTypes.f_123765_, px, py, pz, 1, 0.2, 0.2, 0.2, 0.0);
                            }
                        }
                    }
                } else {
                    // Releasing before 100 discards the charge. The tags are cleared on every tick
                    // the blade is not in use.
                    int charge = tag.m_128451_("BGS_Charge");
                    if (charge >= 100) {
                        doSlash(player);
                        // The fade counter is set to 40, and the decrement below brings it to 39
                        // by the end of this same tick.
                        tag.m_128405_("BGS_Fade", 40);
                    }
                    clearBGSTags(tag);
                }
            }
            // 清除换刀后可能残留的数据
            else {
                // Runs only when charge data is left over, for example after the art changed or
                // the blade became sealed, and then also drops the fade counter.
                if (tag.m_128441_("BGS_Charge") || tag.m_128441_("BGS_LockedYaw")) {
                    clearBGSTags(tag);
                    tag.m_128473_("BGS_Fade");
                }
            }

            // 每刻递减淡出计时
            int fade = tag.m_128451_("BGS_Fade");
            // The countdown stops at 0 and runs on every qualifying tick, whichever branch ran
            // above.
            if (fade > 0) {
                tag.m_128405_("BGS_Fade", fade - 1);
            }
        });
    }
}
