// Stand-in for GeckoLib 4 AnimatableManager: made for an animatable, it asks it to register its controllers.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoItem;

public class AnimatableManager {
    public AnimatableManager(GeoItem animatable) {
        animatable.registerControllers(new ControllerRegistrar());
    }

    public static final class ControllerRegistrar {
    }
}
