/*
 * Covers the Robyte boss and its lasers, bits, config, spawn egg, drops and client music. Each
 * test gets a fresh TestWorld. spawn places an entity at a position and rotation and adds it to
 * the level, and robyte and robix wrap spawn at y 64. Lasers are told apart by radius alone, so
 * each scenario picks its laser by an exact float match, for example 6.0 for transam lasers and
 * 9.0 for the final laser.
 */
package FentaRen.furyborn.robyte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.client.sound.RobyteSoundInstance;
import FentaRen.furyborn.entity.AI.RobyteAttackGoal;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.RobyteBitLaserEntity;
import FentaRen.furyborn.entity.RobyteEntity;
import FentaRen.furyborn.entity.RobyteLaserEntity;
import FentaRen.furyborn.item.FuryBornItems;
import FentaRen.furyborn.sound.FuryBornSounds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RobyteTest {
    private final TestWorld w = new TestWorld();

    private <T extends Entity> T spawn(T entity, double x, double y, double z, float yaw, float pitch) {
        entity.m_7678_(x, y, z, yaw, pitch);
        w.level.m_7967_(entity);
        return entity;
    }

    private RobyteEntity robyte(double x, double z) {
        return spawn(FuryBornEntityTypes.ROBYTE.get().m_20615_(w.level), x, 64.0, z, 0.0F, 0.0F);
    }

    private LivingEntity robix(double x, double z) {
        return spawn((LivingEntity) FuryBornEntityTypes.ROBIX.get().m_20615_(w.level), x, 64.0, z, 0.0F, 0.0F);
    }

    /**
     * The radius is compared with ==, so only lasers whose radius equals the value exactly, such
     * as 0.85F, are returned.
     */
    private List<RobyteLaserEntity> lasers(float radius) {
        return w.level.m_6443_(RobyteLaserEntity.class, new AABB(-200, -200, -200, 200, 400, 200), l -> l.getRadius() == radius);
    }

    @Test
    void robyteTargetsANearbyPlayerAndItsAttacksHurtIt() {
        RobyteEntity robyte = robyte(0.5, 8.5);
        float health = w.player.m_21223_();
        // Ticks until the player first loses health, up to 300 ticks. That proves both targeting
        // and a hit without depending on a fixed attack time.
        for (int i = 0; i < 300 && w.player.m_21223_() >= health; i++) w.tick(1);
        assertSame(w.player, robyte.m_5448_());
        assertTrue(robyte.actionCount > 0);
        assertTrue(w.player.m_21223_() < health);
        assertEquals(robyte.m_21233_(), robyte.m_21223_());
    }

    @Test
    void laserHurtsWhatIsInItsBeamButNotItsOwnerAndExpires() {
        // The laser starts at z 1.5 with yaw 0, level with the robix at z 1.5 and z 8.5. The robix
        // at x 6.5 is off to the side, and the owning player must not be hurt either.
        LivingEntity atStart = robix(0.5, 1.5), inBeam = robix(0.5, 8.5), beside = robix(6.5, 8.5);
        RobyteLaserEntity laser = spawn(FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(w.level), 0.5, 64.9, 1.5, 0.0F, 0.0F);
        laser.setOwner(w.player);
        w.tick(1);
        assertTrue(atStart.m_21223_() < atStart.m_21233_() && inBeam.m_21223_() < inBeam.m_21233_());
        assertEquals(beside.m_21233_(), beside.m_21223_());
        assertEquals(w.player.m_21233_(), w.player.m_21223_());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == FuryBornSounds.ROBYTE_BEAMING.get()));
        // The removal check comes after getMaxLife ticks in total, counting the first tick above.
        w.tick(laser.getMaxLife() - 1);
        assertTrue(laser.m_213877_());
    }

    @Test
    void bitFiresAtItsTargetAndItsLaserSparesTheRobyte() {
        // Sets instabuild on the player before the bit fight. The robyte at z 4.5 sits between the
        // bit at z 0.5 and the target at z 10.5, so sparing it is a real test. After 22 ticks
        // there is one laser of radius 0.85 and the target is hurt; 20 ticks later the bit has
        // been removed.
        w.player.getAbilities().instabuild = true;
        RobyteEntity robyte = robyte(10.5, 4.5);
        LivingEntity target = robix(10.5, 10.5);
        RobyteBitLaserEntity bit = spawn(FuryBornEntityTypes.ROBYTE_BIT_LASER.get().m_20615_(w.level), 10.5, 65.0, 0.5, 90.0F, 0.0F);
        bit.setOwner(robyte);
        bit.setTarget(target);
        w.tick(22);
        assertEquals(1, lasers(0.85F).size());
        assertTrue(target.m_21223_() < target.m_21233_());
        assertEquals(robyte.m_21233_(), robyte.m_21223_());
        w.tick(20);
        assertTrue(bit.m_213877_());
    }

    @Test
    void explosiveLaserBlastsWhereItHitsAndOverchargedOneBreaksBlocksWithoutBlast() {
        // The portal block lies one block beside the near block and must survive the explosive
        // laser's blast, while the near block is destroyed.
        BlockPos near = new BlockPos(0, 64, 5), far = new BlockPos(20, 64, 5), portal = new BlockPos(1, 64, 5);
        w.level.m_7731_(near, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        w.level.m_7731_(portal, FuryBornBlocks.EXOLUMEN_PORTAL.get().m_49966_(), 3);
        w.level.m_7731_(far, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        RobyteLaserEntity explosive = spawn(FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(w.level), 0.5, 64.5, 0.5, 0.0F, 0.0F);
        explosive.setExplosive(true);
        explosive.setRadius(2.0F);
        w.tick(10);
        assertEquals(1, w.level.explosions.size());
        assertTrue(w.level.m_8055_(near).m_60795_() && w.level.m_8055_(portal).m_60713_(FuryBornBlocks.EXOLUMEN_PORTAL.get()));
        RobyteLaserEntity overcharged = spawn(FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(w.level), 20.5, 64.5, 0.5, 0.0F, 0.0F);
        overcharged.setOvercharge(true);
        w.tick(10);
        // The level's explosion list still holds only the first explosion, so the overcharged
        // laser broke the far block without causing a new blast.
        assertEquals(1, w.level.explosions.size());
        assertTrue(w.level.m_8055_(far).m_60795_());
    }

    @Test
    void transamAndAllRangeFireTheirLasersAndBitsThenEnd() {
        w.player.getAbilities().invulnerable = true;
        RobyteEntity robyte = robyte(0.5, 10.5);
        // Setting actionCount to 4 starts transam on the next tick. The total after that tick, 121
        // + (160 + getTransamLoopDur() − 121), is 160 + getTransamLoopDur() more ticks, after
        // which transam has ended and both cooldowns are set.
        robyte.actionCount = 4;
        w.tick(1);
        assertTrue(robyte.getTransamTick() > 0);
        w.tick(121);
        assertEquals(8, lasers(6.0F).size());
        w.tick(160 + robyte.getTransamLoopDur() - 121);
        assertEquals(0, robyte.getTransamTick());
        assertTrue(robyte.attackCooldown > 0 && robyte.transamCooldown > 0);

        // Sixty ticks into all-range there is one 4.0 main laser aimed at getAllRangeTrackYaw,
        // twelve 1.0 lasers and four bits. Sixty ticks later all-range has ended.
        robyte.setAllRangeTick(1);
        w.tick(60);
        List<RobyteLaserEntity> main = lasers(4.0F);
        assertEquals(1, main.size());
        assertEquals(robyte.getAllRangeTrackYaw(), main.get(0).getYRot());
        assertEquals(12, lasers(1.0F).size());
        assertEquals(4, w.level.m_45976_(RobyteBitLaserEntity.class, new AABB(-50, 0, -50, 50, 200, 50)).size());
        w.tick(60);
        assertEquals(0, robyte.getAllRangeTick());
    }

    @Test
    void withTheDeathAttackOffARebelsTransamSpinDealsOnlyItsAttackDamage() {
        RobyteEntity rebel = robyte(0.5, 10.5), victim = robyte(1.5, 10.5);
        rebel.setRebellion(true);
        rebel.m_6710_(victim);
        // Gives the rebel a transam tick of 145 with another robyte as its target. One direct
        // update of the attack goal must then take exactly 20 from the victim.
        rebel.setTransamTick(145);
        new RobyteAttackGoal(rebel).m_8037_();
        assertEquals(victim.m_21233_() - 20.0F, victim.m_21223_());
    }

    @Test
    void atAQuarterOfItsHealthTheRobyteChangesUntouchablyThenFiresTheFinalLaserWhereItAimed() {
        w.player.getAbilities().invulnerable = true;
        RobyteEntity robyte = robyte(0.5, 10.5);
        // Setting health to 20 percent of the maximum puts it below a quarter, which starts the
        // final phase on the next tick. During the transition, a 10-point hit from the player
        // returns false and changes nothing.
        robyte.m_21153_(robyte.m_21233_() * 0.2F);
        w.tick(1);
        assertTrue(robyte.hasEnteredFinalPhase() && robyte.phaseTransitionTick > 0);
        float health = robyte.m_21223_();
        assertFalse(robyte.m_6469_(w.level.m_269111_().m_269075_(w.player), 10.0F));
        assertEquals(health, robyte.m_21223_());
        w.tick(60);
        assertEquals(0, robyte.phaseTransitionTick);
        // After the 60-tick transition and 400 more ticks, one radius-9 laser exists. It lies
        // along getFinalLaserYaw, which must be within 1 degree of ±180.
        w.tick(400);
        List<RobyteLaserEntity> laser = lasers(9.0F);
        assertEquals(1, laser.size());
        assertEquals(robyte.getFinalLaserYaw(), laser.get(0).getYRot());
        assertEquals(180.0F, Math.abs(robyte.getFinalLaserYaw()), 1.0F);
    }

    @Test
    void withNoTargetTheFinalLaserFiresFromTheRobytesOwnEye() {
        RobyteEntity robyte = robyte(100.5, 100.5);
        robyte.m_21153_(robyte.m_21233_() * 0.2F);
        // The 461 ticks equal the previous test's 1 + 60 + 400. At x 100.5, z 100.5, the robyte
        // has no target, and the laser starts at its eye height and its own x.
        w.tick(461);
        RobyteLaserEntity laser = lasers(9.0F).get(0);
        assertEquals(robyte.m_146892_().f_82480_, laser.m_20186_(), 1e-3);
        assertEquals(robyte.m_20185_(), laser.m_20185_(), 1e-3);
    }

    @Test
    void aConfigFileSetsTheLaserDamageAndAnOutOfRangeValueKeepsItsDefault(@TempDir Path dir) throws IOException {
        // robyteLaserDamage 3.5 is accepted, so an unowned laser takes exactly 3.5 from a robix in
        // its beam. busterThrowerLaserSize 99 is out of range, and the value read back is 0.5.
        Path file = Files.writeString(dir.resolve("furyborn-common.toml"), "# lasers\nrobyteLaserDamage = 3.5\nbusterThrowerLaserSize = 99\n");
        try {
            Config.SPEC.load(file);
            LivingEntity inBeam = robix(0.5, 8.5);
            spawn(FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(w.level), 0.5, 64.9, 0.5, 0.0F, 0.0F);
            w.tick(1);
            assertEquals(inBeam.m_21233_() - 3.5F, inBeam.m_21223_(), 1e-4);
            assertEquals(0.5, Config.BUSTER_THROWER_LASER_SIZE.get());
        } finally {
            // Runs in finally, so the config is reloaded from a path that was never written even
            // when an assertion above fails.
            Config.SPEC.load(dir.resolve("absent.toml"));
        }
    }

    @Test
    void aSpawnEggUsedOnABlocksTopSpawnsItsMobThereAndIsUsedUp() {
        BlockPos ground = new BlockPos(5, 63, 5);
        w.level.m_7731_(ground, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        ItemStack eggs = new ItemStack(FuryBornItems.ROBYTE_SPAWN_EGG.get(), 2);
        // Using the egg on the UP face of the block at y 63 spawns exactly one robyte in the block
        // space above, at y 64. The stack of 2 drops to 1.
        eggs.m_41720_().m_6225_(new UseOnContext(w.level, w.player, InteractionHand.MAIN_HAND, eggs, ground, Direction.UP));
        List<RobyteEntity> spawned = w.level.m_45976_(RobyteEntity.class, new AABB(ground.m_7494_()));
        assertEquals(1, spawned.size());
        assertEquals(64.0, spawned.get(0).m_20186_());
        assertEquals(1, eggs.m_41613_());
    }

    @Test
    void onlyARebelliousRobyteDropsTheSlashBladesAndTheFlagIsSaved() {
        RobyteEntity loyal = robyte(0.5, 20.5), rebel = robyte(0.5, -20.5);
        rebel.setRebellion(true);
        RobyteEntity copy = FuryBornEntityTypes.ROBYTE.get().m_20615_(w.level);
        // The copy is loaded from the rebel's saved tag, which shows the rebellion flag survives a
        // save and load.
        copy.load(rebel.saveWithoutId(new CompoundTag()));
        assertTrue(copy.isRebellion());
        loyal.kill();
        rebel.kill();
        // The loyal robyte dies at z 20.5 and the rebel at z −20.5. Both expected drops sit at
        // negative z, so they both come from the rebel.
        List<ItemEntity> drops = w.level.m_45976_(ItemEntity.class, new AABB(-50, 0, -50, 50, 200, 50));
        assertEquals(2, drops.size());
        assertTrue(drops.stream().allMatch(d -> d.m_20189_() < 0));
    }

    @Test
    void onTheClientTheRobytePlaysItsMusicUntilItIsGone() {
        ClientLevel client = new ClientLevel(Level.f_46428_);
        RobyteEntity robyte = FuryBornEntityTypes.ROBYTE.get().m_20615_(client);
        client.m_7967_(robyte);
        Minecraft mc = Minecraft.m_91087_();
        // The count is taken before ticking, so only sounds started by the two client ticks are
        // compared. The first new one must be a RobyteSoundInstance carrying ROBYTE_BGM, and it
        // reports stopped once the robyte is removed and the client has ticked.
        int played = mc.m_91106_().played.size();
        client.tick();
        client.tick();
        assertEquals(played + 1, mc.m_91106_().played.size());
        AbstractTickableSoundInstance music = assertInstanceOf(RobyteSoundInstance.class, mc.m_91106_().played.get(played));
        assertSame(FuryBornSounds.ROBYTE_BGM.get(), music.soundEvent);
        robyte.m_146870_();
        mc.tick();
        assertTrue(music.isStopped());
    }
}
