/*
 * Draws a wrapped Drawable clipped to a circle of the given diameter, centered in this drawable's
 * bounds. The circle path starts at the origin. Each bounds change passes the bounds to the
 * wrapped drawable and moves the path onto the new center, and draw clips to that path. Alpha,
 * color filter and opacity pass straight through to the wrapped drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CircleClipDrawable extends Drawable {
    public final Drawable wrapped;
    public final Path clipCircle;

    public CircleClipDrawable(Drawable drawable, float diameter) {
        super();
        // getClass() on the argument throws NullPointerException at once for a null drawable.
        drawable.getClass();
        this.wrapped = drawable;
        Path path = new Path();
        path.addCircle(0.0F, 0.0F, diameter / 2.0F, Path.Direction.CW);
        this.clipCircle = path;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        // The clip is saved and restored, so it does not stay on the caller's canvas after draw.
        int saved = canvas.save();
        canvas.clipPath(clipCircle);
        wrapped.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public final int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        bounds.getClass();
        super.onBoundsChange(bounds);
        wrapped.setBounds(bounds);
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        // move the circle from its current center to the new one
        RectF current = new RectF();
        // A circle's bounding box has the same center as the circle, so the offset is the
        // difference of the two centers: a circle at the origin with bounds 0,0 to 100,100 moves
        // by (50, 50).
        clipCircle.computeBounds(current, true);
        clipCircle.offset(centerX - current.centerX(), centerY - current.centerY());
    }

    @Override
    public final void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        wrapped.setColorFilter(filter);
    }
}
