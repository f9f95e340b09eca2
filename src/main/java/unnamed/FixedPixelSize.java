/*
 * A RectMeasure that returns the same pixel size for any bounds, with equality and hashing based
 * on that size.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedPixelSize implements RectMeasure {
    public final float pixels;

    public FixedPixelSize(float pixels) {
        this.pixels = pixels;
    }

    // The size does not depend on the bounds.
    @Override
    public final float getSize(RectF bounds) {
        return this.pixels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sizes are compared with ==, so a NaN size equals another instance only through the
        // identity check above.
        return (obj instanceof FixedPixelSize) && this.pixels == ((FixedPixelSize) obj).pixels;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.pixels)});
    }

    public final String toString() {
        // For example, a size of 12 prints as "12.0px".
        return this.pixels + "px";
    }
}
