// Stand-in for GeckoLib 4 DefaultedItemGeoModel: an item's GeoModel.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public class DefaultedItemGeoModel<T> extends GeoModel<T> {
    public DefaultedItemGeoModel(ResourceLocation assetSubpath) {
    }
}
