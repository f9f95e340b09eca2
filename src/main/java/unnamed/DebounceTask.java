package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Work run after an animation, one per kind: 15 takes the view out of its parent.
 */
public final class DebounceTask implements Runnable {
    public final int kind;
    public final View view;

    public DebounceTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.kind != 15) {
            if (this.kind == 18) {
                this.handler.longPressed = true;
                this.handler.activate(false);
            } else {
                Unreachable.fail();
            }
            return;
        }
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
    }

    /** Kind 18: a pan handler's long press has lasted long enough, so the pan activates. */
    public SwipeGestureHandler handler;

    public DebounceTask(int kind, SwipeGestureHandler handler) {
        this.kind = kind;
        this.view = null;
        this.handler = handler;
    }
}
