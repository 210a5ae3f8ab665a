// Stand-in for Mekanism 10.4 Color: an ARGB colour.
package mekanism.common.lib;

public record Color(int argb) {
    public static Color argb(int argb) {
        return new Color(argb);
    }
}
