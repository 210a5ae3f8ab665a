// Stand-in for Forge ForgeConfigSpec: values keep their name, default and range; the host loads them from the mod's
// config file, plain `name = value` lines (no TOML library is served here), where a missing or invalid value keeps its default.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) {
        Map<String, String> written = new HashMap<>();
        if (Files.exists(file)) {
            try {
                for (String line : Files.readAllLines(file)) {
                    int comment = line.indexOf('#');
                    if (comment >= 0) line = line.substring(0, comment);
                    int equals = line.indexOf('=');
                    if (equals > 0) written.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> value : values) value.set(written.get(value.name));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment lines are dropped in this stub; Forge writes them above the value in the
         * config file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException(name + " default out of range");
            DoubleValue value = new DoubleValue(name, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(name, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public abstract static class ConfigValue<T> {
        private final String name;
        private final T defaultValue;
        private T value;

        ConfigValue(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        private void set(String text) {
            T parsed = text == null ? null : parse(text);
            // Nothing is written back to the file in this stub; Forge rewrites a missing or
            // invalid entry in the file with the corrected value.
            value = parsed == null ? defaultValue : parsed;
        }

        // The written value, or null where it is not a valid one
        abstract T parse(String text);
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double parse(String text) {
            try {
                double parsed = Double.parseDouble(text);
                return parsed >= min && parsed <= max ? parsed : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue);
        }

        @Override
        Boolean parse(String text) {
            return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : null;
        }
    }
}
