package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * The paints, paths and geometry that FileAttachmentSpan draws with, shared by every span of one
 * editor.
 */
public final class SpanPainter {
    public final RichEditor editor;
    /**
     * These are shared by every span of one editor, so each draw must reset what it uses and not
     * hold them across draws.
     */
    public final Path path = new Path();
    public final Path rulePath = new Path();
    public final RectF rect = new RectF();
    public final Matrix matrix = new Matrix();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public SpanPainter(RichEditor editor) {
        this.editor = editor;
        // Only strokePaint is set up here; the fill, shader and text paints keep their defaults
        // until a draw sets them.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The rule's vertical wave at k (0 to 1 along the line): two periods of a sine with the given
     * amplitude and phase.
     */
    public static float waveOffset(float amplitude, float phase, float k) {
        // k * 4π covers two full periods as k goes from 0 to 1. Example: amplitude 3, phase 0 and
        // k 0.125 give 3 * sin(π/2) = 3.
        return amplitude * (float) Math.sin(k * 4.0f * Math.PI + phase);
    }

    /**
     * The card of the block whose line starts at start and has its top at lineTop, relative to
     * the line's left edge; the line keeps 8dp above and below it.
     */
    public final void computeBlockRect(Block block, int start, float lineTop, RectF out) {
        MediaMetrics metrics = MediaMetrics.mediaMetrics(block, start, this.editor);
        // The gap scales with density; for example, density 2.75 gives 8 * 2.75 = 22 px.
        float top = lineTop + 8.0f * this.editor.getDensity();
        out.set(metrics.left, top, metrics.left + metrics.width, top + metrics.height);
    }

    /**
     * The play badge of a video card: 48 by 36dp, centred on the card.
     */
    public final void computeBadgeRect(RectF card, RectF out) {
        float density = this.editor.getDensity();
        float halfWidth = 24.0f * density;
        float halfHeight = 18.0f * density;
        // Example: density 2 and a card centred at (200, 150) give left 152, top 114, right 248
        // and bottom 186.
        out.set(card.centerX() - halfWidth, card.centerY() - halfHeight, card.centerX() + halfWidth, card.centerY() + halfHeight);
    }
}
