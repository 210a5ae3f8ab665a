/*
 * Injects at the return of Mekanism's ItemMekaSuitArmor.getMaxEnergy. When the stack's m_41720_
 * value is an ItemNanoCoreArmor, it replaces the returned capacity with ten times that value. Any
 * other stack keeps the original result.
 */
package FentaRen.furyborn.mixin;

import FentaRen.furyborn.item.ItemNanoCoreArmor;

import mekanism.api.math.FloatingLong;
import mekanism.common.item.gear.ItemMekaSuitArmor;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemMekaSuitArmor.class, remap = false)
public class ItemMekaSuitArmorMixin {

    /**
     * Multiplies the max energy of ItemNanoCoreArmor pieces by 10.
     */
    @Inject(
            method = "getMaxEnergy",
            at = @At("RETURN"),
            cancellable = true
    )
    private void furyborn$multiplyMaxEnergy(ItemStack stack, CallbackInfoReturnable<FloatingLong> cir) {
        if (stack.m_41720_() instanceof ItemNanoCoreArmor) {
            FloatingLong originalCapacity = cir.getReturnValue();
            // The multiply is applied to copy() of the returned value, not to the returned value
            // itself. A capacity of 1000 becomes 10000.
            cir.setReturnValue(originalCapacity.copy().multiply(10L));
        }
    }
}
