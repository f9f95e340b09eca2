/*
 * Wraps one float so it can be compared, hashed and printed as a value. Every comparison goes
 * through Float.compare, which keeps equals, compareTo and hashCode consistent even for NaN and
 * signed zero.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static int compareValues(float a, float b) {
        return Float.compare(a, b);
    }

    /**
     * Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, unlike ==.
     */
    public static final boolean isEqualTo(float v1, float v2) {
        return Float.compare(v1, v2) == 0;
    }

    /**
     * NaN prints as "Dp.Unspecified"; any other value uses float-to-string conversion, so 1.5f
     * gives "1.5".
     */
    public static String format(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + "";
    }

    @Override
    public final int compareTo(Object other) {
        // A non-Dp argument throws ClassCastException here.
        float f = ((Dp) other).value;
        return compareValues(this.value, f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Dp) {
            float f = ((Dp) obj).value;
            if (Float.compare(this.value, f) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }
}
