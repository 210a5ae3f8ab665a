// Stand-in for Forge ForgeConfigSpec: values hold their defaults (no config file is read).
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {

    public static class Builder {
        public Builder comment(String... lines) {
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException(name + " default out of range");
            return new DoubleValue(defaultValue);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }
}
