package unnamed;

/**
 * Blends between values.
 */
public final class Interpolation {
    private Interpolation() {
    }

    /**
     * (to - from) * t + base: with base equal to from, the value t of the way from from to to.
     */
    public static float mix(float to, float from, float t, float base) {
        // Example: mix(10, 2, 0.5f, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (to - from) * t + base;
    }
}
