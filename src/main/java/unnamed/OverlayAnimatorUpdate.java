package unnamed;

import android.animation.ValueAnimator;

/**
 * Feeds an animated value to the resize overlay, one per kind: 0 the hover fade of the handles,
 * 1 and 2 the press growth of a handle as it is pressed and released.
 */
public final class OverlayAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final HandleOverlayView overlay;
    public final int kind;

    public OverlayAnimatorUpdate(HandleOverlayView overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Float values, as ofFloat does. Anything else fails with
        // ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        // Every kind except 0 writes pressAmount, so kinds 1 and 2 share it.
        if (this.kind == 0) {
            this.overlay.hoverAmount = value;
        } else {
            this.overlay.pressAmount = value;
        }
        // The view is redrawn after every update, so it shows the new amount on each frame.
        this.overlay.invalidate();
    }
}
