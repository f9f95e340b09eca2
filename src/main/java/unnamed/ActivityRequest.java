package unnamed;

import android.app.Activity;

/**
 * The splash view handed over when the system splash exits.
 */
public final class ActivityRequest {
    public final Activity activity;
    public final Object state;

    public ActivityRequest(Activity activity) {
        this.activity = activity;
        this.state = new SplashState();
    }

    public final void remove() {
        ((ActivityState) this.state).remove();
    }
}
