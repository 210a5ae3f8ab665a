/*
 * Defines the mod's tunable values on one ForgeConfigSpec builder: the Buster Thrower beam's
 * length and radius, the Robyte laser's damage, the health fraction for the all-range attack, and
 * whether a rebellious Robyte's dash and spin kill outright. Each define call returns a handle
 * whose get() reads the current value, and SPEC is built once all of them are defined.
 */
package FentaRen.furyborn;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue BUSTER_THROWER_LASER_LENGTH = BUILDER
            .comment("Length in blocks of the Buster Thrower's laser beam")
            .defineInRange("busterThrowerLaserLength", 64.0, 1.0, 512.0);

    public static final ForgeConfigSpec.DoubleValue BUSTER_THROWER_LASER_SIZE = BUILDER
            .comment("Radius in blocks of the Buster Thrower's laser beam")
            .defineInRange("busterThrowerLaserSize", 0.5, 0.05, 8.0);

    public static final ForgeConfigSpec.DoubleValue ROBYTE_LASER_DAMAGE = BUILDER
            .comment("Damage that a Robyte laser deals to a living entity in its beam")
            .defineInRange("robyteLaserDamage", 20.0, 0.0, 100000.0);

    public static final ForgeConfigSpec.DoubleValue ROBYTE_ALL_RANGE_MODE_HP_THRESHOLD = BUILDER
            .comment("Fraction of its max health at or below which the Robyte may use its all-range attack")
            .defineInRange("robyteAllRangeModeHpThreshold", 0.5, 0.0, 1.0);

    public static final ForgeConfigSpec.BooleanValue ROBYTE_REBELLION_DO_DEATH_ATTACK = BUILDER
            .comment("Whether a rebellious Robyte's rotation dash and transam spin kill what they hit outright")
            .define("robyteRebellionDoDeathAttack", false);

    /**
     * Keep this last, because the built spec holds only the values defined on BUILDER before
     * build() runs.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
