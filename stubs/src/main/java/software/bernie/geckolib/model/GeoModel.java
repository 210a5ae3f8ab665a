// Stand-in for GeckoLib 4 GeoModel: the model a Geo renderer draws (models are not loaded by the stand-in).
package software.bernie.geckolib.model;

public abstract class GeoModel<T> {
}
