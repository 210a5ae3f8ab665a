/*
 * Drives the mod's blocks through a TestWorld server world. Where a screen is involved, a separate
 * ClientLevel and a LocalPlayer are used, and the screen shows up on the shared Minecraft
 * instance. The helpers place blocks through a BlockItem, use them at their centre from above, and
 * build client levels that hold one block. Together the tests cover the fusion projector's
 * redstone modes and packet handling, the halo projector's screen, the universal bed's time skips
 * and respawn point, and portal removal when a frame breaks.
 */
package FentaRen.furyborn.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.blockentity.FusionProjectorBlockEntity;
import FentaRen.furyborn.client.screen.FusionProjectorScreen;
import FentaRen.furyborn.client.screen.HaloProjectorScreen;
import FentaRen.furyborn.network.FuryBornNetwork;
import FentaRen.furyborn.network.PacketUpdateFusionProjector;
import FentaRen.furyborn.util.SleepManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BlocksTest {
    /**
     * Under JUnit's default per-method lifecycle each test gets a new instance, and so a new world
     * whose player TestWorld puts at 0.5, 64, 0.5.
     */
    private final TestWorld w = new TestWorld();
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * Uses the block at pos with the main hand, hitting the centre of its block on the top face
     * with the hit not marked inside, and returns the block's own result. It works on a server
     * level or a client level alike.
     */
    private static InteractionResult use(Level level, BlockPos pos, Player player) {
        return level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    /**
     * Places through a throwaway BlockItem aimed at the top face of the block below pos, so the
     * block arrives by item placement rather than by a direct state write. The fusion projector
     * test relies on this to find POWERED already set from a neighbouring signal.
     */
    private void place(Block block, BlockPos pos) {
        BlockItem item = new BlockItem(block, new Item.Properties());
        item.m_6225_(new UseOnContext(w.level, w.player, InteractionHand.MAIN_HAND, new ItemStack(item), pos.m_7918_(0, -1, 0), Direction.UP));
    }

    /**
     * Builds a client-side copy holding just this one block, which is enough for use to reach the
     * block's client branch and open its screen.
     */
    private static ClientLevel clientWith(BlockPos pos, Block block) {
        ClientLevel client = new ClientLevel(Level.f_46428_);
        client.m_7731_(pos, block.m_49966_(), 3);
        return client;
    }

    @Test
    void fusionProjectorFollowsRedstoneAndTakesTheSettingsOfItsScreenThroughThePacket() {
        // source is the neighbour one step along x, for example 4, 64, 3 for pos 3, 64, 3. It
        // holds a redstone block before the projector is placed.
        BlockPos pos = new BlockPos(3, 64, 3), source = pos.m_7918_(1, 0, 0);
        Block block = FuryBornBlocks.FUSION_PROJECTOR.get();
        w.level.m_7731_(source, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        place(block, pos);
        assertTrue(w.level.m_8055_(pos).m_61143_(FusionProjectorBlock.POWERED));
        FusionProjectorBlockEntity projector = (FusionProjectorBlockEntity) w.level.m_7702_(pos);
        ClientLevel client = clientWith(pos, block);
        // Each pass sets one redstone mode through a freshly opened screen, then checks whether
        // the projector is active with the signal off and on.
        for (int mode = 0; mode < 3; mode++) {
            assertEquals(InteractionResult.SUCCESS, use(client, pos, new LocalPlayer(client)));
            Screen screen = assertInstanceOf(FusionProjectorScreen.class, mc.f_91080_);
            // The first child that reports m_93696_ after the click at 140, 25 is taken as the X
            // offset box. The test therefore depends on that click and on the box being the first
            // such child.
            screen.m_6375_(140, 25, 0);
            EditBox offsetX = (EditBox) screen.children().stream().filter(widget -> widget.m_93696_()).findFirst().orElseThrow();
            offsetX.m_94144_(mode + ".5");
            // Clicking this spot mode times must end with redstoneMode equal to mode. So the
            // screen starts from 0 on every pass, and each click steps the mode by one.
            for (int click = 0; click < mode; click++) screen.m_6375_(screen.f_96543_ - 160, screen.f_96544_ - 45, 0);
            // Closing the screen is what sends the settings. Afterwards no screen is open and the
            // server-side block entity holds the typed values; for example, "2.5" on the third
            // pass reads back as offsetX 2.5F.
            screen.m_7379_();
            assertNull(mc.f_91080_);
            assertEquals(mode, projector.redstoneMode);
            assertEquals(mode + 0.5F, projector.offsetX);
            // false comes first because both the setup and the end of each pass leave source
            // powered, so every step really changes the signal.
            for (boolean powered : new boolean[] {false, true}) {
                w.level.m_7731_(source, (powered ? Blocks.REDSTONE_BLOCK : Blocks.AIR).m_49966_(), 3);
                assertEquals(powered, w.level.m_8055_(pos).m_61143_(FusionProjectorBlock.POWERED));
                // Expected activity by mode: mode 0 is always active, mode 1 only when powered,
                // and mode 2 only when unpowered. For mode 2 unpowered, (mode == 1) is false,
                // which equals powered, so the expected value is true.
                assertEquals(mode == 0 || (mode == 1) == powered, projector.isActive(), "mode " + mode + " powered " + powered);
            }
        }
    }

    @Test
    void aProjectorPacketFromAfarIsIgnoredAndItsValuesAreKeptInTheScreensRanges() {
        BlockPos pos = new BlockPos(3, 64, 3);
        place(FuryBornBlocks.FUSION_PROJECTOR.get(), pos);
        FusionProjectorBlockEntity projector = (FusionProjectorBlockEntity) w.level.m_7702_(pos);
        PacketUpdateFusionProjector packet = new PacketUpdateFusionProjector(pos, 500F, 1F, 0F, 0F, 0F, 0F, -3F,
                1F, true, -5, 0.2F, true, -1, false, 2F, 0.8F, 7);
        // At 100.5, 64, 100.5 the player is about 137 blocks from the projector's centre at 3.5,
        // 64, 3.5. The packet is dropped there, so offsetX keeps its default of 0.
        w.player.m_6034_(100.5, 64.0, 100.5);
        FuryBornNetwork.CHANNEL.sendToServer(packet);
        assertEquals(0F, projector.offsetX);
        // Back near the projector the same packet is applied, with each value held to the screen's
        // range. The 500 sent becomes an offset of 100, scale becomes 0.1, orbitCount 0, the
        // unified colour 0xFFFFFF and the redstone mode 2.
        w.player.m_6034_(0.5, 64.0, 0.5);
        FuryBornNetwork.CHANNEL.sendToServer(packet);
        assertEquals(100F, projector.offsetX);
        assertEquals(0.1F, projector.scale);
        assertEquals(0, projector.orbitCount);
        assertEquals(0xFFFFFF, projector.unifiedPlanetColor);
        assertEquals(2, projector.redstoneMode);
    }

    @Test
    void haloProjectorOpensItsScreenOnTheClientOnly() {
        BlockPos pos = new BlockPos(0, 64, 4);
        Block block = FuryBornBlocks.HALO_PROJECTOR.get();
        w.level.m_7731_(pos, block.m_49966_(), 3);
        // The redstone block goes on the neighbour of pos given by m_7494_, and the assert below
        // confirms that it powers the projector.
        w.level.m_7731_(pos.m_7494_(), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        assertTrue(w.level.m_8055_(pos).m_61143_(HaloProjectorBlock.POWERED));
        // The screen is cleared first, so the null check after the server-side use shows that this
        // use opened no screen.
        mc.m_91152_(null);
        assertEquals(InteractionResult.CONSUME, use(w.level, pos, w.player));
        assertNull(mc.f_91080_);
        ClientLevel client = clientWith(pos, block);
        // On the client the same use returns SUCCESS and opens a HaloProjectorScreen bound to the
        // client level's own block entity, not to the server's.
        assertEquals(InteractionResult.SUCCESS, use(client, pos, new LocalPlayer(client)));
        assertSame(client.m_7702_(pos), assertInstanceOf(HaloProjectorScreen.class, mc.f_91080_).blockEntity);
        // The screen is cleared again so the shared client carries no open screen into later
        // tests.
        mc.m_91152_(null);
    }

    /**
     * head is the neighbour of foot toward SOUTH, that is 5, 64, 6, where the placed bed's head is
     * expected to be.
     */
    private final BlockPos foot = new BlockPos(5, 64, 5), head = foot.m_121945_(Direction.SOUTH);

    @Test
    void universalBedAtNoonSleepsUntilNightfallRefusesOthersAndRespawnsTheDeadSleeperAtIt() {
        place(FuryBornBlocks.UNIVERSAL_BED.get(), foot);
        // Starting from 6000, using the foot sets the time to 13000 rather than to morning. The
        // player then sleeps with the head as the sleeping position, and the head is marked
        // occupied.
        w.level.m_8615_(6000L);
        assertEquals(InteractionResult.SUCCESS, use(w.level, foot, w.player));
        assertEquals(13000L, w.level.m_46468_());
        assertTrue(w.player.isSleeping());
        assertEquals(head, w.player.m_8961_());
        assertTrue(w.level.m_8055_(head).m_61143_(BedBlock.f_49441_));
        // One server tick must not wake a sleeper whose skip ended at 13000.
        w.tick(1);
        assertTrue(w.player.isSleeping());

        ServerPlayer other = new ServerPlayer(w.server, w.level);
        w.server.m_6846_().placeNewPlayer(other);
        // A second player using the occupied head gets the bed.occupied message and stays awake.
        // The time reads 13001, one tick past the skip, so the refused use did not move it.
        use(w.level, head, other);
        assertEquals(Component.m_237115_("block.minecraft.bed.occupied"), other.messages.get(0));
        assertFalse(other.isSleeping());
        assertEquals(13001L, w.level.m_46468_());

        w.player.kill();
        ServerPlayer respawned = w.server.m_6846_().respawn(w.player, false);
        // The respawn lands at 5.5, 65.0, 6.5, which is the centre of the head block at 5, 64, 6
        // raised by one. The respawned player no longer counts as sleeping in SleepManager.
        assertEquals(new Vec3(5.5, 65.0, 6.5), respawned.m_20182_());
        assertEquals(head, respawned.m_8961_());
        assertFalse(SleepManager.isSleeping(respawned));
    }

    @Test
    void universalBedAtNightSkipsToMorningAndItsTickerWakesTheSleeper() {
        place(FuryBornBlocks.UNIVERSAL_BED.get(), foot);
        // At 18000, using the head half instead of the foot skips straight to 24000. The next tick
        // ends the sleep and clears the head's occupied flag, while the head stays the respawn
        // position.
        w.level.m_8615_(18000L);
        use(w.level, head, w.player);
        assertEquals(24000L, w.level.m_46468_());
        w.tick(1);
        assertFalse(w.player.isSleeping());
        assertFalse(SleepManager.isSleeping(w.player));
        assertFalse(w.level.m_8055_(head).m_61143_(BedBlock.f_49441_));
        assertEquals(head, w.player.m_8961_());
    }

    @Test
    void aSleeperWhoseBedIsGoneRespawnsAtTheWorldSpawn() {
        place(FuryBornBlocks.UNIVERSAL_BED.get(), foot);
        use(w.level, head, w.player);
        // Replacing the head with air before the death leaves no bed, so the respawn falls back to
        // 0.5, 0.0, 0.5 and the sleep state is cleared.
        w.level.m_7731_(head, Blocks.AIR.m_49966_(), 3);
        w.player.kill();
        ServerPlayer respawned = w.server.m_6846_().respawn(w.player, false);
        assertEquals(new Vec3(0.5, 0.0, 0.5), respawned.m_20182_());
        assertFalse(SleepManager.isSleeping(respawned));
    }

    @Test
    void breakingAPortalFrameRemovesOnlyThePortalsJoinedToIt() {
        Block frame = FuryBornBlocks.PORTAL_FRAME_MEK.get(), portal = FuryBornBlocks.EXOLUMEN_PORTAL.get();
        // broken is at 10, 64, 0, and kept is four blocks further along x at 14, 64, 0.
        BlockPos broken = new BlockPos(10, 64, 0), kept = broken.m_7918_(4, 0, 0);
        // joined forms a chain from broken: 10, 65, 0 touches it, 10, 66, 0 touches that, and 11,
        // 66, 0 touches the second.
        BlockPos[] joined = {broken.m_7918_(0, 1, 0), broken.m_7918_(0, 2, 0), broken.m_7918_(1, 2, 0)};
        // The others are either attached to kept (14, 65, 0 and 14, 66, 0) or, like 11, 68, 0, cut
        // off from the chain by the empty 11, 67, 0. So none of them links to broken.
        BlockPos[] others = {kept.m_7918_(0, 1, 0), kept.m_7918_(0, 2, 0), broken.m_7918_(1, 4, 0)};
        w.level.m_7731_(broken, frame.m_49966_(), 3);
        w.level.m_7731_(kept, frame.m_49966_(), 3);
        for (BlockPos pos : joined) w.level.m_7731_(pos, portal.m_49966_(), 3);
        for (BlockPos pos : others) w.level.m_7731_(pos, portal.m_49966_(), 3);
        // Only portals connected to the broken frame through other portals become air. The second
        // frame, its portals and the detached portal all stay, and no block entity remains at
        // broken.
        w.level.m_46953_(broken, true, w.player);
        for (BlockPos pos : joined) assertTrue(w.level.m_8055_(pos).m_60795_(), pos.toString());
        for (BlockPos pos : others) assertTrue(w.level.m_8055_(pos).m_60713_(portal), pos.toString());
        assertTrue(w.level.m_8055_(kept).m_60713_(frame));
        assertNull(w.level.m_7702_(broken));
    }
}
