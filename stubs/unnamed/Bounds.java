// Stand-in for Compose's Density as the fragments name it: how many pixels one dp is
// (getFromScale) and the font scale (getToScale).
package unnamed;

public interface Bounds {
    float getFromScale();

    float getToScale();

    /** Converts dp to pixels. */
    default float toPx(float dp) {
        return dp * getFromScale();
    }

    /** Converts dp to whole pixels, rounding half up. */
    default int roundToPx(float dp) {
        return Math.round(toPx(dp));
    }
}
