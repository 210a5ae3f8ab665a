// Stand-in for Minecraft 1.20.1 Attribute: a value with a default and a sanitizer.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    /**
     * The description id is dropped here, unlike Minecraft.
     */
    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }

    public double m_6740_(double value) {
        return value;
    }
}
