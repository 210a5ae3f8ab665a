/*
 * Tests the nanocore sword's held effects in a fresh TestWorld per test. robix spawns a ROBIX
 * monster along x at y 64, z 0.5, and count tallies entities of a type in a large box. The tests
 * check the reach bonus, an overwhelming melee hit and its side effects, and the sneak-use area
 * kill.
 */
package FentaRen.furyborn.nanocore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.HaloEffectEntity;
import FentaRen.furyborn.item.FuryBornItems;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;

class NanoCoreSwordTest {
    private final TestWorld w = new TestWorld();
    private final ItemStack sword = new ItemStack(FuryBornItems.NANOCORE_SWORD.get());

    private Monster robix(double x) {
        Monster robix = FuryBornEntityTypes.ROBIX.get().m_20615_(w.level);
        robix.m_6034_(x, 64.0, 0.5);
        w.level.m_7967_(robix);
        return robix;
    }

    /**
     * The predicate accepts everything, so subclasses of the given type are counted too, unlike
     * the exact-class helper in the slash-blade test.
     */
    private int count(Class<? extends Entity> type) {
        return w.level.m_6443_(type, new AABB(-200, 0, -200, 200, 200, 200), e -> true).size();
    }

    @Test
    void itReachesFarAndAHitDealsOverwhelmingDamageAndKillsThroughTheMixins() {
        // Reach is read before the sword is equipped, so the assertion checks the exact +256 bonus
        // rather than an absolute value.
        double reach = w.player.m_21133_(ForgeMod.ENTITY_REACH.get());
        w.player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        w.tick(1);
        assertEquals(reach + 256.0, w.player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9);
        Monster tough = robix(3.0);
        tough.getAttribute(Attributes.f_22276_).m_22100_(1024.0);
        tough.m_21153_(1024.0F);
        // A single 1-point hit from the player kills a robix with 1024 maximum health, which is
        // far more than 1 point could do on its own.
        tough.m_6469_(w.level.m_269111_().m_269075_(w.player), 1.0F);
        assertTrue(tough.m_21224_());

        Monster target = robix(5.0);
        // Orbs are counted before the attack, so only the two orbs from this kill are compared,
        // together with the one kill stat and the one halo.
        int orbs = count(ExperienceOrb.class);
        w.player.m_5706_(target);
        assertTrue(target.m_213877_());
        assertEquals(1, w.player.getStat(Stats.f_12936_));
        assertEquals(orbs + 2, count(ExperienceOrb.class));
        assertEquals(1, count(HaloEffectEntity.class));
    }

    @Test
    void sneakUseKillsEveryLivingEntityWithinEightyBlocksAndSpawnsHalos() {
        w.player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Monster near = robix(10.0), edge = robix(75.0), far = robix(100.0);
        w.player.setShiftKeyDown(true);
        sword.m_41682_(w.level, w.player, InteractionHand.MAIN_HAND);
        assertTrue(near.m_213877_() && edge.m_213877_());
        assertTrue(far.isAlive() && w.player.isAlive());
        assertEquals(3, count(HaloEffectEntity.class));
    }
}
