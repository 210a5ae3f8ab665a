// Stand-in for Mekanism 10.4 FloatingLong: an unsigned energy amount with four decimal places, clamped to [0, MAX_VALUE].
package mekanism.api.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloatingLong extends Number implements Comparable<FloatingLong> {
    private static final BigDecimal MAX = new BigDecimal("18446744073709551615.9999");
    public static final FloatingLong ZERO = createConst(0);
    public static final FloatingLong ONE = createConst(1);
    public static final FloatingLong MAX_VALUE = new FloatingLong(MAX, true);

    private BigDecimal value;
    private final boolean constant;

    private FloatingLong(BigDecimal value, boolean constant) {
        this.value = clamp(value);
        this.constant = constant;
    }

    private static BigDecimal clamp(BigDecimal value) {
        value = value.setScale(4, RoundingMode.DOWN);
        return value.signum() < 0 ? BigDecimal.ZERO.setScale(4) : value.compareTo(MAX) > 0 ? MAX : value;
    }

    /**
     * A negative long clamps to zero in this stub, whereas Mekanism's FloatingLong reads the long
     * as unsigned, so create(-1) there is 18446744073709551615.
     */
    public static FloatingLong create(long value) {
        return new FloatingLong(BigDecimal.valueOf(value), false);
    }

    public static FloatingLong create(double value) {
        return new FloatingLong(Double.isFinite(value) ? BigDecimal.valueOf(value) : value > 0 ? MAX : BigDecimal.ZERO, false);
    }

    public static FloatingLong createConst(long value) {
        return new FloatingLong(BigDecimal.valueOf(value), true);
    }

    public static FloatingLong parseFloatingLong(String text) {
        return new FloatingLong(new BigDecimal(text), false);
    }

    public FloatingLong copy() {
        return new FloatingLong(value, false);
    }

    private FloatingLong set(BigDecimal result) {
        if (constant) throw new IllegalStateException("Tried to modify a floating constant long");
        value = clamp(result);
        return this;
    }

    public FloatingLong minusEqual(FloatingLong other) {
        return set(value.subtract(other.value));
    }

    public FloatingLong add(FloatingLong other) {
        return new FloatingLong(value.add(other.value), false);
    }

    public FloatingLong subtract(FloatingLong other) {
        return new FloatingLong(value.subtract(other.value), false);
    }

    public FloatingLong multiply(FloatingLong other) {
        return new FloatingLong(value.multiply(other.value), false);
    }

    public FloatingLong multiply(long other) {
        return new FloatingLong(value.multiply(BigDecimal.valueOf(other)), false);
    }

    public FloatingLong multiply(double other) {
        return multiply(create(other));
    }

    public FloatingLong min(FloatingLong other) {
        return smallerThan(other) ? this : other;
    }


    public boolean isZero() {
        return value.signum() == 0;
    }

    public boolean greaterThan(FloatingLong other) {
        return compareTo(other) > 0;
    }

    public boolean greaterOrEqual(FloatingLong other) {
        return compareTo(other) >= 0;
    }

    public boolean smallerThan(FloatingLong other) {
        return compareTo(other) < 0;
    }


    @Override
    public int compareTo(FloatingLong other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FloatingLong f && value.compareTo(f.value) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }

    @Override
    public int intValue() {
        return (int) Math.min(Integer.MAX_VALUE, longValue());
    }

    @Override
    public long longValue() {
        return value.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0 ? Long.MAX_VALUE : value.longValue();
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }
}
