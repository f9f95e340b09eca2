/*
 * A view that draws one bitmap scaled to fit, centred, and shifted down by the drag offset. Touch
 * events change the offset only through moveTo, which reports progress and redraws; onDraw
 * rebuilds the target rectangle from the offset on every frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Shows a bitmap fitted to the screen. Dragging it down moves it and reports the progress to
 * onDragDown; let go past a quarter of the height it calls onDismiss, otherwise it springs back.
 */
public final class ImagePreviewView extends View {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF target = new RectF();
    public Function1 onDragDown;
    public Runnable onDismiss;
    public float downY;
    public float offset;

    public ImagePreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public final void setOnDragDown(Function1 listener) {
        this.onDragDown = listener;
    }

    public final void setOnDismiss(Runnable listener) {
        this.onDismiss = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller ratio keeps the whole bitmap visible: a 2000×1000 bitmap in a 1000×1500 view
        // gives scale 0.5, drawing 1000×500 at top 500.
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        float width = this.bitmap.getWidth() * scale;
        float height = this.bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2.0f;
        float top = (getHeight() - height) / 2.0f + this.offset;
        this.target.set(left, top, left + width, top + height);
        canvas.drawBitmap(this.bitmap, null, this.target, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags clamp to zero, so the image never moves above its rest position.
                moveTo(Math.max(0.0f, event.getY() - this.downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lifted finger can dismiss, and a cancel always goes back; with height
                // 2000 the offset must exceed 500.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && this.offset > getHeight() / 4.0f && this.onDismiss != null) {
                    this.onDismiss.run();
                } else {
                    // The offset returns to 0 at once and the listener is told progress 0.
                    moveTo(0.0f);
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float offset) {
        this.offset = offset;
        if (this.onDragDown != null) {
            // Progress is offset over height, 0 before layout to avoid dividing by zero.
            this.onDragDown.invoke(getHeight() > 0 ? offset / getHeight() : 0.0f);
        }
        invalidate();
    }
}
