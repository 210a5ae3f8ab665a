// Stand-in for Mekanism 10.4 MekanismAPI: the gas registry and the empty gas.
package mekanism.api;

import mekanism.api.chemical.gas.Gas;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class MekanismAPI {
    public static final ResourceKey<Registry<Gas>> GAS_REGISTRY_NAME = ResourceKey.m_135788_(new ResourceLocation("mekanism", "gas"));
    public static final Gas EMPTY_GAS = new Gas(0xFFFFFF);

    public static IForgeRegistry<Gas> gasRegistry() {
        return ForgeRegistries.get(GAS_REGISTRY_NAME);
    }
}
