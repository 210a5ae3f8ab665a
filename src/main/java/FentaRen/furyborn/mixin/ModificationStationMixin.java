/*
 * Redirects the getModuleData call that TileEntityModificationStation.onUpdateServer makes on an
 * IModuleItem, without changing its result. It also shadows the station's containerSlot field.
 */
package FentaRen.furyborn.mixin;

import mekanism.api.gear.ModuleData;
import mekanism.common.content.gear.IModuleItem;
import mekanism.common.inventory.slot.InputInventorySlot;
import mekanism.common.tile.TileEntityModificationStation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = TileEntityModificationStation.class, remap = false)
public abstract class ModificationStationMixin {
    /**
     * Shadow binds this declaration to the station's own containerSlot field. Any use of it inside
     * this mixin therefore refers to that slot, not to a separate field.
     */
    @Shadow(remap = false)
    public InputInventorySlot containerSlot;

    // 重定向 onUpdateServer 中的 getModuleData 调用，原样返回结果
    @Redirect(method = "onUpdateServer", at = @At(
            value = "INVOKE",
            target = "Lmekanism/common/content/gear/IModuleItem;getModuleData()Lmekanism/api/gear/ModuleData;"
    ), remap = false)
    private ModuleData<?> furyborn$debugRedirect(IModuleItem moduleItem) {
        return moduleItem.getModuleData();
    }
}
