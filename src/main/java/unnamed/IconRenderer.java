/*
 * Draws stroked icons by name from a shared Paint and Path that each call resets and reuses, so
 * calls must not overlap across threads. The canvas is saved before the translate, mirror and grid
 * scale and restored after drawing, leaving the caller's matrix as it was.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the editor's line icons by name into a size by size square at x, y: the alignments,
 * width, copy, trash, close, share, link, check and chevron. They are drawn on a 24-unit grid with
 * round strokes; mirror flips them horizontally.
 */
public final class IconRenderer {
    /**
     * Shared across calls to avoid allocating per draw; draw sets every property it relies on
     * again at its start.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Path path = new Path();

    private IconRenderer() {
    }

    public static void draw(Canvas canvas, String name, float x, float y, float size, int color, float alpha, boolean mirror) {
        // Size 48 gives unit 2, so the grid point (6, 18) lands 12 and 36 pixels from x and y.
        float unit = size / 24.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ColorUtils.withAlpha(alpha, color));
        canvas.save();
        canvas.translate(x, y);
        if (mirror) {
            // Mirroring about size / 2 before the grid scale flips the icon within its own square
            // rather than around x.
            canvas.scale(-1.0f, 1.0f, size / 2.0f, 0.0f);
        }
        canvas.scale(unit, unit);
        // Set in grid units, so the drawn stroke is 1.75 × unit: 1.75 pixels at size 24, 3.5 at
        // size 48.
        paint.setStrokeWidth(1.75f);
        path.reset();
        switch (name) {
            case "alignStart":
                lines(4, 6, 20, 6, 4, 10, 14, 10, 4, 14, 20, 14, 4, 18, 14, 18);
                break;
            case "alignCenter":
                lines(4, 6, 20, 6, 7, 10, 17, 10, 4, 14, 20, 14, 7, 18, 17, 18);
                break;
            case "alignEnd":
                lines(4, 6, 20, 6, 10, 10, 20, 10, 4, 14, 20, 14, 10, 18, 20, 18);
                break;
            case "width":
                lines(3, 12, 21, 12, 3, 7, 3, 17, 21, 7, 21, 17, 6, 9, 3, 12, 6, 15, 3, 12, 18, 9, 21, 12, 18, 15, 21, 12);
                break;
            case "copy":
                path.addRoundRect(8, 8, 20, 20, 2, 2, Path.Direction.CW);
                lines(4, 16, 4, 6, 4, 6, 6, 4, 6, 4, 16, 4);
                break;
            case "trash":
                lines(4, 7, 20, 7, 9, 7, 9, 4, 9, 4, 15, 4, 15, 4, 15, 7, 6, 7, 7, 20, 7, 20, 17, 20, 17, 20, 18, 7, 10, 11, 10, 16, 14, 11, 14, 16);
                break;
            case "close":
                lines(6, 6, 18, 18, 18, 6, 6, 18);
                break;
            case "share":
                lines(12, 3, 12, 15, 7, 8, 12, 3, 12, 3, 17, 8, 5, 12, 5, 20, 5, 20, 19, 20, 19, 20, 19, 12);
                break;
            case "link":
                path.addRoundRect(3, 8, 13, 16, 4, 4, Path.Direction.CW);
                path.addRoundRect(11, 8, 21, 16, 4, 4, Path.Direction.CW);
                break;
            case "check":
                lines(5, 12, 10, 17, 10, 17, 19, 7);
                break;
            case "chevron":
                lines(9, 6, 15, 12, 15, 12, 9, 18);
                break;
            // An unknown name leaves the path empty, so nothing is drawn.
            default:
                break;
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Adds one line per four numbers: x1, y1, x2, y2.
     */
    private static void lines(float... points) {
        // The i + 3 bound stops at the last full group of four, ignoring any trailing numbers;
        // each segment is its own subpath, so round caps show at both ends.
        for (int i = 0; i + 3 < points.length; i += 4) {
            path.moveTo(points[i], points[i + 1]);
            path.lineTo(points[i + 2], points[i + 3]);
        }
    }
}
