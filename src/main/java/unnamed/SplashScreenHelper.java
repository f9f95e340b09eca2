package unnamed;

import android.app.Activity;

import app.elrania.R;

/**
 * The splash screen before API 31: the activity starts in the splash theme and switches to the
 * app theme on install.
 */
public class SplashScreenHelper {
    public final Activity activity;
    public IntTask keepCondition;

    public SplashScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        // setTheme affects only views inflated after it, so this must run before the content view
        // is set.
        this.activity.setTheme(R.style.AppTheme);
    }

    public final void setKeepCondition(IntTask condition) {
        this.keepCondition = condition;
    }

    public final boolean isKeptOnScreen() {
        IntTask condition = this.keepCondition;
        // With no condition set, the splash is never kept on screen.
        return condition != null && condition.shouldKeepOnScreen();
    }
}
