/*
 * Draws a selection handle as a bar that fills the drawable's width and has fully rounded ends.
 * When the editor has a layout, the bar's top and bottom are clipped to the text line at the
 * selection start, using that line's baseline and the editor's vertical metrics. They fall back to
 * the full bounds when the clipped span would be shorter than 4 pixels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import kotlin.Pair;

public final class SelectionHandleDrawable extends Drawable {
    public int color;
    public final Paint paint;
    public final RichEditor textField;

    public SelectionHandleDrawable(RichEditor richEditor) {
        this.textField = richEditor;
        this.color = -15527403;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        Rect bounds = getBounds();
        bounds.getClass();
        float top = bounds.top;
        float bottom = bounds.bottom;
        RichEditor richEditor = this.textField;
        Layout layout = richEditor.getLayout();
        if (layout != null) {
            // The selection start is clamped to 0..length, so the layout lookups always get an
            // offset inside the text.
            int clamp = MathUtils.clampInt(richEditor.getSelectionStart(), 0, richEditor.length());
            float lineBaseline = layout.getLineBaseline(layout.getLineForOffset(clamp));
            Pair verticalMetricsAt = richEditor.verticalMetricsAt(clamp);
            float lineTop = ((Number) verticalMetricsAt.getFirst()).floatValue();
            float lineBottom = ((Number) verticalMetricsAt.getSecond()).floatValue();
            float boundsTop = bounds.top;
            float boundsBottom = bounds.bottom;
            // The offsets from verticalMetricsAt are added to the baseline, and max and min keep
            // the result inside the bounds, so they can only narrow them.
            float max = Math.max(boundsTop, lineTop + lineBaseline);
            float min = Math.min(boundsBottom, lineBaseline + lineBottom);
            // Fall back to the full bounds when the clipped span is too short to see.
            Range range = min - max < 4.0f ? new Range(boundsTop, boundsBottom) : new Range(max, min);
            top = range.start;
            bottom = range.end;
        }
        paint.setColor(this.color);
        float width = bounds.width();
        int left = bounds.left;
        // A radius of half the width rounds each end into a semicircle.
        float radius = width / 2.0f;
        canvas.drawRoundRect(left, top, left + width, bottom, radius, radius, paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        // Two density-scaled pixels, rounded: a density of 2.75 gives 5.5, which rounds to 6.
        return Math.round(textField.getResources().getDisplayMetrics().density * 2.0f);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
