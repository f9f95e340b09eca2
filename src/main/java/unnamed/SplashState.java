package unnamed;

import android.window.SplashScreenView;

/**
 * The system splash view of API 31 and up.
 */
public final class SplashState extends SplashViewHolder {
    public SplashScreenView splashView;

    @Override
    public final void remove() {
        // There is nothing to remove until a system splash view has been stored.
        if (this.splashView != null) {
            this.splashView.remove();
        }
    }
}
