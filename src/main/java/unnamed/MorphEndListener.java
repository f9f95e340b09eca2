package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a morph: when it is still the overlay's current one, the overlay stops animating and the
 * end action runs. A morph that was reset or replaced leaves its action to whoever did that.
 */
public final class MorphEndListener extends AnimatorListenerAdapter {
    public final HandleOverlayView overlay;
    public final ActionCallback action;

    public MorphEndListener(HandleOverlayView overlay, ActionCallback action) {
        this.overlay = overlay;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HandleOverlayView overlay = this.overlay;
        // Both the animator and the action must match, so the listener of a replaced morph does
        // nothing when its animator ends later.
        if (overlay.morphAnimator != animation || overlay.endAction != this.action) {
            return;
        }
        // State is cleared before the action runs, so the action can start a new morph.
        overlay.animating = false;
        overlay.endAction = null;
        overlay.morphAnimator = null;
        overlay.showPercent = false;
        this.action.invoke();
        overlay.invalidate();
    }
}
