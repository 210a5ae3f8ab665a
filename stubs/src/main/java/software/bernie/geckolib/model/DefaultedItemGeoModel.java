// Stand-in for GeckoLib 4 DefaultedItemGeoModel: an item's GeoModel named by its asset path.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public class DefaultedItemGeoModel<T> extends GeoModel<T> {
    protected final ResourceLocation assetSubpath;

    public DefaultedItemGeoModel(ResourceLocation assetSubpath) {
        this.assetSubpath = assetSubpath;
    }
}
