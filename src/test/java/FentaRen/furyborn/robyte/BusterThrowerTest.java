/*
 * Cycles the buster thrower through its three modes using the same stack and player. For each
 * mode, the test uses the item, waits out the 40-tick delay, and checks the new laser's flags. For
 * the first two modes it then releases, waits, and sneak-uses to move to the next mode. The last
 * mode's beam stays held, so the test can check that it turns with the player and ends when the
 * hand is emptied.
 */
package FentaRen.furyborn.robyte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.entity.RobyteLaserEntity;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.item.ItemBusterThrower;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BusterThrowerTest {
    private final TestWorld w = new TestWorld();

    /**
     * Only lasers owned by the test player are returned, so stray lasers from other owners never
     * count.
     */
    private List<RobyteLaserEntity> lasers() {
        return w.level.m_6443_(RobyteLaserEntity.class, new AABB(-100, 0, -100, 100, 200, 100), laser -> laser.getOwner() == w.player);
    }

    @Test
    void firesALaserInEachModeAndAHeldOverchargeBeamFollowsTheView() {
        ItemStack thrower = new ItemStack(FuryBornItems.BUSTER_THROWER.get());
        w.player.setItemSlot(EquipmentSlot.MAINHAND, thrower);
        for (int mode = 0; mode < 3; mode++) {
            assertEquals(mode, ItemBusterThrower.getBusterMode(thrower));
            thrower.m_41682_(w.level, w.player, InteractionHand.MAIN_HAND);
            // No laser exists after 40 ticks, and one appears on the 41st. That pins the firing
            // delay exactly.
            w.tick(40);
            assertTrue(lasers().isEmpty());
            w.tick(1);
            RobyteLaserEntity laser = lasers().get(0);
            assertEquals(mode == 1, laser.isExplosive());
            assertEquals(mode == 2, laser.isOvercharge());
            // Mode 2 leaves the loop while still held, which is the state the beam checks after
            // the loop need.
            if (mode == 2) break;
            w.player.m_5810_();
            w.tick(25);
            w.player.setShiftKeyDown(true);
            thrower.m_41682_(w.level, w.player, InteractionHand.MAIN_HAND);
            w.player.setShiftKeyDown(false);
        }
        RobyteLaserEntity beam = lasers().get(0);
        // With the player turned to yaw 90, the beam's yaw is expected at 36 after one tick. The
        // player is also slowed while holding the beam.
        w.player.m_146922_(90.0F);
        w.tick(1);
        assertEquals(36.0F, beam.getYRot(), 1e-3);
        assertNotNull(w.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        w.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        w.tick(1);
        assertTrue(beam.m_213877_());
    }
}
