package FentaRen.furyborn.event;

import FentaRen.furyborn.entity.RobyteLaserEntity;
import FentaRen.furyborn.item.ItemBusterThrower;

import java.util.Iterator;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for the "furyborn" mod, so the static handler below runs
 * without an instance.
 */
@Mod.EventBusSubscriber(modid = "furyborn")
public class FuryBornEventBusEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires at both START and END, so this check makes the steering run once
        // per tick.
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            boolean isClient = player.level().f_46443_;

            // Either hand counts, so the laser keeps being steered when the thrower is in the off
            // hand.
            boolean isHolding = player.getMainHandItem().getItem() instanceof ItemBusterThrower ||
                    player.getOffhandItem().getItem() instanceof ItemBusterThrower;

            // Searches a box grown by 20 blocks on each side, keeping only this player's
            // overcharged lasers; a laser farther away is neither steered nor discarded.
            List<RobyteLaserEntity> lasers = player.level().getEntitiesOfClass(RobyteLaserEntity.class,
                    player.getBoundingBox().inflate(20.0D), laser -> laser.getOwner() == player && laser.isOvercharge());

            // Only the first matching laser is steered
            Iterator<RobyteLaserEntity> iterator = lasers.iterator();
            if (iterator.hasNext()) {
                RobyteLaserEntity laser = iterator.next();
                if (isHolding && player.isAlive()) {
                    Vec3 look = player.getLookAngle();
                    // The target lies 10 blocks along the look vector, 0.2 below eye height;
                    // looking straight along +X from x=0 gives targetX=10.
                    double targetX = player.getX() + look.f_82479_ * 10.0D;
                    double targetY = (player.getEyeY() - 0.2D) + look.f_82480_ * 10.0D;
                    double targetZ = player.getZ() + look.f_82481_ * 10.0D;
                    // Each tick covers 40% of the remaining gap, so a laser 10 blocks off moves 4,
                    // then 3.6, easing in without snapping.
                    double moveLerp = 0.4D;
                    laser.setPos(
                            Mth.lerp(moveLerp, laser.getX(), targetX),
                            Mth.lerp(moveLerp, laser.getY(), targetY),
                            Mth.lerp(moveLerp, laser.getZ(), targetZ)
                    );

                    // Turns the laser smoothly toward the player's view direction
                    float rotLerp = 0.4F;
                    // rotLerp takes the short way across the angle wrap, which plain lerp would
                    // not.
                    laser.setXRot(Mth.rotLerp(rotLerp, laser.getXRot(), player.getXRot()));
                    laser.setYRot(Mth.rotLerp(rotLerp, laser.getYRot(), player.getYRot()));

                    if (!isClient) {
                        // Slowness amplifier 3 lasting 5 ticks with no particles or icon, renewed
                        // each tick, so it ends soon after steering stops.
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 5, 3, false, false, false));
                    }
                } else {
                    if (!isClient) {
                        laser.discard();
                    }
                }
            }
        }
    }
}
