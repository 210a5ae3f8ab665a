// Stand-in for Forge ModList: the mods that the stand-in host has loaded.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * A fixed list, while Forge's holds the mods actually loaded.
     */
    private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "forge", "mekanism", "jei", "slashblade", "geckolib"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
