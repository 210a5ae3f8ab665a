/*
 * Uses data-model items from the player's main hand on the super computer block at 2, 64, 2.
 * Robytes are counted as RobyteEntity instances inside a box around the block widened by 4.0. The
 * tests check which items are consumed, on which tick the robyte appears, and whether it is
 * rebellious.
 */
package FentaRen.furyborn.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.entity.RobyteEntity;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.sound.FuryBornSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SuperComputerBlockTest {
    private final TestWorld w = new TestWorld();
    private final BlockPos pos = new BlockPos(2, 64, 2);

    /**
     * Replaces the main-hand stack with a single item on each call, so the hand's count after a
     * use shows whether that item was consumed.
     */
    private InteractionResult useWith(Item item) {
        w.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
        return w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    private List<RobyteEntity> robytes() {
        return w.level.m_6443_(RobyteEntity.class, new AABB(pos).m_82400_(4.0), e -> true);
    }

    @Test
    void dataModelsAreUsedUpAndARobyteBootsAHundredTicksLaterRebelliousForExolumen() {
        w.level.m_7731_(pos, FuryBornBlocks.T_SUPER_BLOCK.get().m_49966_(), 3);
        // ROBIT_DATA_MODEL is refused with PASS: after 101 ticks no robyte exists and the stack
        // still holds 1.
        assertEquals(InteractionResult.PASS, useWith(FuryBornItems.ROBIT_DATA_MODEL.get()));
        w.tick(101);
        assertTrue(robytes().isEmpty());
        assertEquals(1, w.player.getMainHandItem().m_41613_());

        for (boolean exolumen : new boolean[] {false, true}) {
            assertEquals(InteractionResult.CONSUME, useWith((exolumen ? FuryBornItems.EXOLUMEN_DATAMODEL : FuryBornItems.ROBYTE_DATA_MODEL).get()));
            assertTrue(w.player.getMainHandItem().m_41619_());
            assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == FuryBornSounds.SUPERCOMPUTER_LOADING.get()));
            // The robyte must appear on the 100th tick after the use, not on the 99th.
            w.tick(99);
            assertTrue(robytes().isEmpty());
            w.tick(1);
            RobyteEntity robyte = robytes().get(0);
            assertEquals(exolumen, robyte.isRebellion());
            // The robyte is removed and one more tick is run, so the next pass starts with no
            // robyte in range.
            robyte.m_146870_();
            w.tick(1);
        }
    }

    @Test
    void aSecondDataModelWhileTheFirstLoadsIsKeptAndTheFirstKindBoots() {
        w.level.m_7731_(pos, FuryBornBlocks.T_SUPER_BLOCK.get().m_49966_(), 3);
        useWith(FuryBornItems.ROBYTE_DATA_MODEL.get());
        w.tick(50);
        // Fifty ticks into loading, a second model is left in hand with count 1. At tick 100 of
        // the first load exactly one non-rebellious robyte appears, so the first model's kind
        // decides the outcome.
        useWith(FuryBornItems.EXOLUMEN_DATAMODEL.get());
        assertEquals(1, w.player.getMainHandItem().m_41613_());
        w.tick(50);
        assertEquals(1, robytes().size());
        assertFalse(robytes().get(0).isRebellion());
    }
}
