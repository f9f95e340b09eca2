/*
 * Handles the exit of the system splash screen: it restores the activity's system bar appearance,
 * then passes the splash view on. Below API 33 it re-reads the status and navigation bar colors,
 * the draws-system-bar-backgrounds flag and the light bar flags from the activity theme. It also
 * clears the decor's hierarchy listener and restores decor-fits-system-windows from the host. On
 * every version it stores the splash view in a new SplashViewProvider's state and enqueues that
 * provider.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import app.elrania.MainActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final SplashHost host;

    public SplashExitListener(SplashHost splashHost, IntTask intTask) {
        this.host = splashHost;
    }

    @Override // android.window.SplashScreen.OnExitAnimationListener
    public final void onSplashScreenExit(SplashScreenView view) {
        SplashHost splashHost = this.host;
        // The cast assumes the host's activity is a MainActivity.
        MainActivity mainActivity = (MainActivity) splashHost.activity;
        view.getClass();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mainActivity.getTheme();
            Window window = mainActivity.getWindow();
            // Each attribute is applied only when the theme resolves it; one TypedValue is reused
            // for every lookup.
            if (theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
                window.setStatusBarColor(typedValue.data);
            }
            if (theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)) {
                window.setNavigationBarColor(typedValue.data);
            }
            if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, typedValue, true)) {
                if (typedValue.data != 0) {
                    // Set or cleared to match the theme.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
            View decorView = window.getDecorView();
            decorView.getClass();
            ViewGroup viewGroup = (ViewGroup) decorView;
            StateFactory.applyLightBarFlags(theme, viewGroup, typedValue);
            // Passing null removes any hierarchy listener set earlier on the decor.
            viewGroup.setOnHierarchyChangeListener(null);
            window.setDecorFitsSystemWindows(splashHost.decorFits);
        }
        SplashViewProvider provider = new SplashViewProvider(mainActivity);
        // The provider's state must be a SplashState for the assignment below. The view is stored
        // before the provider is enqueued.
        SplashViewHolder state = (SplashViewHolder) provider.state;
        state.getClass();
        ((SplashState) state).splashView = view;
        IntTask.enqueue(provider);
    }
}
