package unnamed;

import android.app.Activity;

/**
 * The splash screen on API 31 and up: the system draws it, and its exit runs through
 * SplashExitListener.
 */
public final class SplashHost extends SplashScreenHelper {
    public boolean decorFits = true;

    public SplashHost(Activity activity) {
        super(activity);
    }

    @Override
    public final void install() {
        super.install();
        // The listener takes the keep condition as it is now, so setKeepCondition must be called
        // before install.
        this.activity.getSplashScreen().setOnExitAnimationListener(new SplashExitListener(this, this.keepCondition));
    }
}
