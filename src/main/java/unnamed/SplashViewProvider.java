package unnamed;

import android.app.Activity;

/**
 * The splash view handed over when the system splash exits.
 */
public final class SplashViewProvider {
    public final Activity activity;
    public final Object state;

    public SplashViewProvider(Activity activity) {
        this.activity = activity;
        this.state = new SplashState();
    }

    /**
     * The cast holds because the constructor always stores a SplashState in state.
     */
    public final void remove() {
        ((SplashViewHolder) this.state).remove();
    }
}
