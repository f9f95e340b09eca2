package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers that turn theme and state values into what views use.
 */
public final class StateFactory {
    private StateFactory() {
    }

    /**
     * Applies the theme's light status and navigation bar flags to the decor view again.
     */
    public static void getDrawable(Resources.Theme theme, ViewGroup decor, TypedValue typedValue) {
        int flags = decor.getSystemUiVisibility();
        if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)) {
            flags = typedValue.data != 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (theme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, true)) {
            flags = typedValue.data != 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
