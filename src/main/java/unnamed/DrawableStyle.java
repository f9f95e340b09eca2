/*
 * Holds optional Drawable settings and applies only the ones that are set. In alpha, dither and
 * filterBitmap, -1 means leave unchanged; for dither and filterBitmap, any other nonzero value
 * means true.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableStyle {
    public ColorFilter colorFilter;
    public boolean useColorFilter;
    public int alpha = -1;
    public int dither = -1;
    public int filterBitmap = -1;

    public final void applyTo(Drawable drawable) {
        if (drawable != null) {
            int alpha = this.alpha;
            if (alpha != -1) {
                drawable.setAlpha(alpha);
            }
            if (this.useColorFilter) {
                // Calling mutate first keeps the color filter off the constant state shared with
                // other drawables from the same resource.
                drawable.mutate();
                drawable.setColorFilter(this.colorFilter);
            }
            int dither = this.dither;
            if (dither != -1) {
                drawable.setDither(dither != 0);
            }
            int filterBitmap = this.filterBitmap;
            if (filterBitmap != -1) {
                drawable.setFilterBitmap(filterBitmap != 0);
            }
        }
    }
}
