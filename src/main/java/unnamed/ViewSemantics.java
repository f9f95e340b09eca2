package unnamed;

import android.view.View;

/**
 * What accessibility services are told about the editor's own panels.
 */
public final class ViewSemantics {
    private ViewSemantics() {
    }

    /**
     * Marks the view as a pane with the given title, which is announced when it appears.
     */
    public static void apply(View view, String title) {
        // setAccessibilityPaneTitle exists only from API 28 on.
        view.setAccessibilityPaneTitle(title);
    }
}
