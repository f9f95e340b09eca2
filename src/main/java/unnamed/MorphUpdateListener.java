package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the overlay's copy of a block from its start scale and left edge to the target ones as
 * the morph runs. The percentage label shows only for morphs the user's drag started.
 */
public final class MorphUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HandleOverlayView overlay;
    public final double fromScale;
    public final double toScale;
    public final float fromLeft;
    public final float toLeft;
    public final boolean userDriven;
    public final int index;
    public final double baseScale;

    public MorphUpdateListener(HandleOverlayView overlay, double fromScale, double toScale, float fromLeft, float toLeft, boolean userDriven, int index, double baseScale) {
        this.overlay = overlay;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.fromLeft = fromLeft;
        this.toLeft = toLeft;
        this.userDriven = userDriven;
        this.index = index;
        this.baseScale = baseScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // At t 0 the copy sits at the start scale and left edge, and at t 1 at the target ones.
        float t = (Float) animator.getAnimatedValue();
        HandleOverlayView overlay = this.overlay;
        // Scale is interpolated in double: from 1.0 to 2.0 at t 0.25 gives 1.25.
        overlay.currentScale = (this.toScale - this.fromScale) * t + this.fromScale;
        overlay.startLeft = Interpolation.mix(this.toLeft, this.fromLeft, t, this.fromLeft);
        // Set on every frame, so a morph started by code keeps the label hidden throughout.
        overlay.showPercent = this.userDriven;
        overlay.invalidate();
    }
}
