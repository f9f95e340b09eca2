// Stand-in for Compose's Density: how many pixels one dp is (getDensity) and the font scale
// (getFontScale).
package unnamed;

public interface Density {
    float getDensity();

    float getFontScale();

    /** Converts dp to pixels. */
    default float toPx(float dp) {
        return dp * getDensity();
    }

    /** Converts dp to whole pixels, rounding half up. */
    default int roundToPx(float dp) {
        return Math.round(toPx(dp));
    }
}
