/*
 * Base callback for inset animations. A subclass must compute each progress frame; the prepare,
 * start and end hooks do nothing by default, and start returns the bounds unchanged.
 */
package unnamed;

import java.util.List;

public abstract class InsetsAnimationCallback {
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    public static final int DISPATCH_MODE_STOP = 0;
    private final int mDispatchMode;
    InsetsSnapshot mDispachedInsets;

    /**
     * The dispatch mode given here never changes and is read back through getDispatchMode; the
     * constants give 1 for continuing on the subtree and 0 for stopping.
     */
    public InsetsAnimationCallback(int dispatchMode) {
        this.mDispatchMode = dispatchMode;
    }

    public final int getDispatchMode() {
        return this.mDispatchMode;
    }

    public void onEnd(InsetsAnimation animation) {
    }

    public void onPrepare(InsetsAnimation animation) {
    }

    public AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds) {
        return bounds;
    }

    public abstract InsetsSnapshot onProgress(InsetsSnapshot insets, List running);
}
