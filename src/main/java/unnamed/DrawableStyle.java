package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * A value of -1 means unset and is left unapplied; for dither and filterBitmap, 0 means false and
 * any other value means true.
 */
public final class DrawableStyle {
    public ColorFilter colorFilter;
    public boolean useColorFilter;
    public int alpha = -1;
    public int dither = -1;
    public int filterBitmap = -1;

    public final void applyTo(Drawable drawable) {
        if (drawable != null) {
            int i = this.alpha;
            if (i != -1) {
                drawable.setAlpha(i);
            }
            if (this.useColorFilter) {
                // mutate() comes first so the color filter does not reach other drawables that
                // share the same constant state.
                drawable.mutate();
                drawable.setColorFilter(this.colorFilter);
            }
            int i2 = this.dither;
            if (i2 != -1) {
                drawable.setDither(i2 != 0);
            }
            int i3 = this.filterBitmap;
            if (i3 != -1) {
                drawable.setFilterBitmap(i3 != 0);
            }
        }
    }
}
