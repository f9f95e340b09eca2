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
            Unreachable.fail();
            return;
        }
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
    }
}
