package unnamed;

import android.view.View;

/**
 * View helpers of the editor.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Shows the scroll bars again after their drawables changed: turning them off and on makes
     * the view take the new thumb.
     */
    public static void refreshScrollbars(View view) {
        boolean enabled = view.isVerticalScrollBarEnabled();
        // The setting ends where it started; only the toggle matters.
        view.setVerticalScrollBarEnabled(!enabled);
        view.setVerticalScrollBarEnabled(enabled);
        // Redraws so the new thumb shows without waiting for another change.
        view.invalidate();
    }
}
