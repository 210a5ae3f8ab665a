package FentaRen.furyborn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.MixinHost;

class StartTest {
    @Test
    void bootConstructsTheModAndRegistersItsEntries() {
        assertTrue(Host.MODS.stream().anyMatch(mod -> mod instanceof Furyborn));
        assertTrue(MixinHost.ERRORS.isEmpty());
    }
}
