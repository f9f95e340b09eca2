package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds the first frame (kind 3) until content appeared, then lets drawing through and removes
 * itself.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final View view;

    public PreDrawListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        if (!AppFlags.contentAppeared) {
            // Returning false cancels this frame's draw. The listener stays registered and asks
            // again before the next one.
            return false;
        }
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
