package unnamed;

import android.graphics.Typeface;

/**
 * A resolved font: the typeface and the scale its text size takes.
 */
public final class FontSpec2 {
    public final Typeface typeface;
    public final float scale;

    public FontSpec2(Typeface typeface, float scale) {
        this.typeface = typeface;
        this.scale = scale;
    }
}
