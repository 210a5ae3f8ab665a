// Stand-in for SlashBlade Face: the face-drawing overrides (the stand-in draws nothing, so they are accepted and unused).
package mods.flammpfeil.slashblade.client.renderer.model.obj;

public class Face {
    public static final Object alphaOverrideYZZ = new Object();

    public static void setAlphaOverride(Object alphaOverride) {
    }

    public static void setUvOperator(float uScale, float vScale, float uOffset, float vOffset) {
    }
}
