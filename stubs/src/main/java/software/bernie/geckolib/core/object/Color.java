// Stand-in for GeckoLib 4 Color: the ARGB colour a Geo renderer draws in.
package software.bernie.geckolib.core.object;

public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);
    private final int color;

    private Color(int color) {
        this.color = color;
    }

    public static Color ofARGB(int color) {
        return new Color(color);
    }

    public int getColor() {
        return color;
    }
}
