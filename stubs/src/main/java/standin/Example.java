// Stand-in host: the README's start. Boots FuryBorn the way the loader does and prints what it loaded.
package standin;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        Host.boot();
        System.out.println("Loaded mods: " + Host.MODS.stream().map(mod -> mod.getClass().getName()).toList());
        for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
            System.out.println("Registered " + registry.getRegistryKey().location() + ": " + countOwn(registry));
        }
        System.out.println("Mixins applied to: " + MixinHost.TRANSFORMED);
    }

    private static <V> long countOwn(ForgeRegistry<V> registry) {
        return registry.getValues().stream().map(registry::getKey).filter(key -> key.m_135827_().equals("furyborn")).count();
    }
}
