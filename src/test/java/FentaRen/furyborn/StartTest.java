/*
 * Checks the state that Host.boot leaves behind; BootListener runs that boot when the launcher
 * session opens. The test expects a Furyborn object among the host's mods, every item entry
 * resolved, and the mixins applied to the listed classes with no errors.
 */
package FentaRen.furyborn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.MixinHost;

class StartTest {
    @Test
    void bootConstructsTheModRegistersItsEntriesAndAppliesEveryMixin() {
        assertTrue(Host.MODS.stream().anyMatch(mod -> mod instanceof Furyborn));
        assertFalse(Furyborn.ITEMS.getEntries().isEmpty());
        assertTrue(Furyborn.ITEMS.getEntries().stream().allMatch(RegistryObject::isPresent));
        // Comparing against an empty list, rather than asserting isEmpty, puts any recorded mixin
        // errors into the failure message.
        assertEquals(List.of(), MixinHost.ERRORS);
        assertTrue(MixinHost.TRANSFORMED.containsAll(List.of("net.minecraft.world.entity.Entity",
                "net.minecraft.world.entity.LivingEntity", "net.minecraft.server.players.PlayerList",
                "mekanism.common.content.gear.ModuleHelper", "mekanism.common.item.gear.ItemMekaSuitArmor",
                "mekanism.common.tile.TileEntityModificationStation", "net.minecraft.client.renderer.LevelRenderer")),
                () -> "transformed: " + MixinHost.TRANSFORMED);
    }
}
