// Stand-in for Mekanism 10.4 MekanismConfig: the gear settings furyborn reads, at Mekanism's default values (Joules).
package mekanism.common.config;

import mekanism.api.math.FloatingLong;

public class MekanismConfig {
    public static final GearConfig gear = new GearConfig();

    public static class GearConfig {
        public final CachedFloatingLongValue mekaSuitBaseEnergyCapacity = new CachedFloatingLongValue(16_000_000);
        public final CachedFloatingLongValue mekaSuitBaseChargeRate = new CachedFloatingLongValue(100_000);
        public final CachedFloatingLongValue mekaToolBaseEnergyCapacity = new CachedFloatingLongValue(16_000_000);
        public final CachedFloatingLongValue mekaToolBaseChargeRate = new CachedFloatingLongValue(100_000);
        public final CachedFloatingLongValue mekaSuitEnergyUsageGravitationalModulation = new CachedFloatingLongValue(1_000);
        public final CachedFloatingLongValue mekaSuitBaseJumpEnergyUsage = new CachedFloatingLongValue(1_000);
    }

    public static class CachedFloatingLongValue {
        private final FloatingLong value;

        /**
         * The value is fixed here, while Mekanism's cached values follow the loaded config file.
         */
        CachedFloatingLongValue(long value) {
            this.value = FloatingLong.createConst(value);
        }

        public FloatingLong get() {
            return value;
        }
    }
}
