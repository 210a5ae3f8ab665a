// Stand-in for Mekanism 10.4 LaserDissipationHandler: how much of a laser an item dissipates and refracts.
package mekanism.common.capabilities.laser.item;

import java.util.function.ToDoubleFunction;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.world.item.ItemStack;

public class LaserDissipationHandler extends ItemCapabilityWrapper.ItemCapability {
    private final ToDoubleFunction<ItemStack> dissipation;
    private final ToDoubleFunction<ItemStack> refraction;

    private LaserDissipationHandler(ToDoubleFunction<ItemStack> dissipation, ToDoubleFunction<ItemStack> refraction) {
        this.dissipation = dissipation;
        this.refraction = refraction;
    }

    public static LaserDissipationHandler create(ToDoubleFunction<ItemStack> dissipation, ToDoubleFunction<ItemStack> refraction) {
        return new LaserDissipationHandler(dissipation, refraction);
    }

    public double getDissipationPercent() {
        return dissipation.applyAsDouble(stack);
    }

    public double getRefractionPercent() {
        return refraction.applyAsDouble(stack);
    }
}
