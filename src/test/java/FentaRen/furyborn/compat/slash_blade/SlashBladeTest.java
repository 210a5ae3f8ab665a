/*
 * Exercises the slash-blade compatibility through a TestWorld. Each test puts a blade in the
 * player's main hand, triggers a swing, attack, block hit, charged use or anvil combine, ticks the
 * world, and then checks entity counts, ammo and charge tags, and health. The all helper collects
 * entities by exact runtime class, which lets the black-slash tests count plain and black slash
 * effects separately. PhantomTrapBlade and BlackGeneralBlade supply fresh blade stacks. Every test
 * builds its own world, so no state carries from one test to the next.
 */
package FentaRen.furyborn.compat.slash_blade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FentaRen.furyborn.TestWorld;
import FentaRen.furyborn.compat.slash_blade.sa.BlackGeneralStrike;
import FentaRen.furyborn.entity.BlackSlashEffectEntity;
import FentaRen.furyborn.entity.TrapBladeEntity;

import java.util.List;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class SlashBladeTest {
    /**
     * Tag key on the blade's stack that holds the remaining trap ammo. A new phantom trap blade
     * reads 8 here, and each fired trap takes one.
     */
    private static final String AMMO = "FuryBorn_PhantomAmmo";

    /**
     * Searches a 1000-block cube centred on the origin. The predicate compares getClass() for
     * equality, so an entity is counted only under its own class and never under a supertype.
     */
    private static <T extends Entity> List<T> all(TestWorld w, Class<T> type) {
        return w.level.m_6443_(type, new AABB(-500, -500, -500, 500, 500, 500), e -> e.getClass() == type);
    }

    /**
     * Spawns a second ServerPlayer at x 0.5, y 64 on the given z, for use as a victim. Its health
     * starts at 20, which the damage assertions build on.
     */
    private static ServerPlayer target(TestWorld w, double z) {
        ServerPlayer target = new ServerPlayer(w.server, w.level);
        target.m_6034_(0.5, 64.0, z);
        w.level.m_7967_(target);
        return target;
    }

    /**
     * Returns the same stack it placed, so tests can read the blade's tags after the player has
     * used it.
     */
    private static ItemStack hold(TestWorld w, ItemStack blade) {
        w.player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        return blade;
    }

    /**
     * Traces one trap through its life: firing takes ammo from 8 to 7, and the ammo stays at 7
     * through 21 ticks. It reads 8 again on the 22nd tick after the swing (2 + 19 + 1). The trap
     * then ignores its owner but hits a victim for 1 point, 20 to 19, and is gone after that hit.
     */
    @Test
    void phantomTrapBladeFiresATrapOnASwingRefillsAndTheTrapHitsANeighbourNotItsOwner() {
        TestWorld w = new TestWorld();
        ItemStack blade = hold(w, PhantomTrapBlade.get());
        w.player.m_6674_(InteractionHand.MAIN_HAND);
        // The trap is checked only after two ticks, so it can exist by then.
        w.tick(2);
        List<TrapBladeEntity> traps = all(w, TrapBladeEntity.class);
        assertEquals(1, traps.size());
        assertFalse(traps.get(0).isBlackGeneral());
        assertEquals(7, blade.m_41783_().m_128451_(AMMO));
        w.tick(19);
        assertEquals(7, blade.m_41783_().m_128451_(AMMO));
        w.tick(1);
        assertEquals(8, blade.m_41783_().m_128451_(AMMO));

        TrapBladeEntity trap = traps.get(0);
        assertTrue(trap.m_6084_(), "the owner stands in the trap's reach and does not set it off");
        assertEquals(20.0F, w.player.m_21223_());
        // The victim at z 3 comes within the trap's reach, and a single tick is enough for the hit
        // to land.
        ServerPlayer victim = target(w, 3.0);
        w.tick(1);
        assertEquals(19.0F, victim.m_21223_());
        assertFalse(trap.m_6084_());
        assertEquals(20.0F, w.player.m_21223_());
    }

    @Test
    void leftClickingABlockFiresATrap() {
        // Starting to break the block at (0, 63, 2) counts as a fire trigger, just like a swing,
        // and it costs one ammo.
        TestWorld w = new TestWorld();
        ItemStack blade = hold(w, PhantomTrapBlade.get());
        w.player.gameMode.handleBlockBreakAction(new BlockPos(0, 63, 2));
        assertEquals(1, all(w, TrapBladeEntity.class).size());
        assertEquals(7, blade.m_41783_().m_128451_(AMMO));
    }

    /**
     * A single attack produces exactly one trap. Once ammo is forced to 0, a second attack adds
     * none, so the count stays at 1.
     */
    @Test
    void anAttackFiresOneTrapThoughTwoListenersHearItAndNoneWithoutAmmo() {
        TestWorld w = new TestWorld();
        ItemStack blade = hold(w, PhantomTrapBlade.get());
        ServerPlayer victim = target(w, 10.0);
        w.player.m_5706_(victim);
        assertEquals(1, all(w, TrapBladeEntity.class).size());
        assertEquals(7, blade.m_41783_().m_128451_(AMMO));

        blade.m_41783_().m_128405_(AMMO, 0);
        w.tick(1);
        w.player.m_5706_(victim);
        assertEquals(1, all(w, TrapBladeEntity.class).size());
    }

    @Test
    void slashesOfABlackGeneralBladeJoinTheLevelBlackAndItsTrapsAreBlackGeneral() {
        TestWorld w = new TestWorld();
        hold(w, BlackGeneralBlade.get());
        w.player.m_6674_(InteractionHand.MAIN_HAND);
        assertEquals(0, all(w, EntitySlashEffect.class).size());
        List<BlackSlashEffectEntity> black = all(w, BlackSlashEffectEntity.class);
        assertEquals(1, black.size());
        assertEquals(w.player, black.get(0).m_19749_());
        assertFalse(black.get(0).isStrike());
        w.tick(2);
        assertTrue(all(w, TrapBladeEntity.class).get(0).isBlackGeneral());

        TestWorld plain = new TestWorld();
        hold(plain, PhantomTrapBlade.get());
        plain.player.m_6674_(InteractionHand.MAIN_HAND);
        assertEquals(1, all(plain, EntitySlashEffect.class).size());
        assertEquals(0, all(plain, BlackSlashEffectEntity.class).size());
    }

    /**
     * A full charge is 100 ticks, read from BGS_Charge. Releasing then sends one strike slash,
     * which takes the victim at z 20.5 from 20 to 18 and leaves the player at 20. The final count
     * checks that the tick after release adds no second slash.
     */
    @Test
    void theStrikeReleasedAtFullChargeSendsAStrikingBlackSlashThatHurtsThoseItReaches() {
        TestWorld w = new TestWorld();
        ItemStack blade = hold(w, BlackGeneralBlade.get());
        ServerPlayer victim = target(w, 20.5);
        blade.m_41682_(w.level, w.player, InteractionHand.MAIN_HAND);
        w.tick(100);
        assertEquals(100, blade.m_41783_().m_128451_("BGS_Charge"));
        w.player.m_5810_();
        List<BlackSlashEffectEntity> slashes = all(w, BlackSlashEffectEntity.class);
        assertEquals(1, slashes.size());
        assertTrue(slashes.get(0).isStrike());
        w.tick(1);
        assertEquals(18.0F, victim.m_21223_());
        assertEquals(20.0F, w.player.m_21223_());
        assertEquals(1, all(w, BlackSlashEffectEntity.class).size(), "one strike, not one more from the player tick");
    }

    @Test
    void theStrikeReleasedEarlySendsNothingAndForgetsItsCharge() {
        TestWorld w = new TestWorld();
        ItemStack blade = hold(w, BlackGeneralBlade.get());
        blade.m_41682_(w.level, w.player, InteractionHand.MAIN_HAND);
        w.tick(99);
        w.player.m_5810_();
        w.tick(1);
        assertEquals(0, all(w, BlackSlashEffectEntity.class).size());
        assertFalse(blade.m_41783_().m_128441_("BGS_Charge"));
    }

    @Test
    void theAnvilMovesTheStrikeFromABladeOrASphereAndRefusesABladeWithoutIt() {
        TestWorld w = new TestWorld();
        AnvilMenu anvil = new AnvilMenu(1, w.player.getInventory());
        anvil.f_38839_.get(0).m_5852_(PhantomTrapBlade.get());
        anvil.f_38839_.get(1).m_5852_(BlackGeneralBlade.get());
        ItemStack result = anvil.f_38839_.get(2).m_7993_();
        assertEquals(BlackGeneralStrike.SA_RL, result.getCapability(ItemSlashBlade.BLADESTATE).map(s -> s.getSlashArtsKey()).orElse(null));
        assertTrue(result.m_41783_().m_128471_("SetPhantomState"));

        // A source blade without the strike leaves the result slot empty.
        anvil.f_38839_.get(1).m_5852_(PhantomTrapBlade.get());
        assertTrue(anvil.f_38839_.get(2).m_7993_().m_41619_());

        // The sphere here is a bare Item stack whose only marker is the SpecialAttackType string.
        // That alone is enough for the anvil to move SA_RL.
        ItemStack sphere = new ItemStack(new Item(new Item.Properties()));
        sphere.m_41784_().m_128359_("SpecialAttackType", BlackGeneralStrike.SA_RL.toString());
        anvil.f_38839_.get(1).m_5852_(sphere);
        assertEquals(BlackGeneralStrike.SA_RL, anvil.f_38839_.get(2).m_7993_().getCapability(ItemSlashBlade.BLADESTATE).map(s -> s.getSlashArtsKey()).orElse(null));
    }
}
