package unnamed;

import android.graphics.Typeface;

/**
 * A resolved font: the typeface and the scale its text size takes.
 */
public final class ResolvedFont {
    public final Typeface typeface;
    /**
     * Multiplies the block's text size, so a scale of 1 keeps it unchanged.
     */
    public final float scale;

    public ResolvedFont(Typeface typeface, float scale) {
        this.typeface = typeface;
        this.scale = scale;
    }
}
