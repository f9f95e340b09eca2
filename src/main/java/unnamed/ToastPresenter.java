package unnamed;

import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

/**
 * Shows the editor's short notices at the bottom of its frame, one at a time.
 */
public final class ToastPresenter {
    public final FrameLayout frame;
    public final ValueSupplier lookProvider;
    public final ValueSupplier arabicProvider;
    public final ValueSupplier insetProvider;
    public final float density;
    /**
     * A cubic ease-out with control points (0.2, 0.8) and (0.2, 1.0): it starts fast and settles
     * slowly.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0.8f, 0.2f, 1.0f);
    public ToastView current;

    public ToastPresenter(FrameLayout frame, ValueSupplier lookProvider, ValueSupplier arabicProvider, ValueSupplier insetProvider) {
        this.frame = frame;
        this.lookProvider = lookProvider;
        this.arabicProvider = arabicProvider;
        this.insetProvider = insetProvider;
        // Density is read once, so a later configuration change does not update it.
        this.density = frame.getResources().getDisplayMetrics().density;
    }

    /**
     * How far the keyboard reaches into the frame, in pixels.
     */
    public final int bottomInset() {
        // The supplier must return a Number, or the cast throws; fractional values are truncated.
        return ((Number) this.insetProvider.invoke()).intValue();
    }
}
