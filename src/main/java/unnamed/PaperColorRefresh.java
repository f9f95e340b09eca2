package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Repaints the activity's window and bars in the stored paper colour of the current light or dark
 * mode.
 */
public final class PaperColorRefresh implements Runnable {
    public final Activity activity;

    public PaperColorRefresh(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences prefs = this.activity.getSharedPreferences("elrania.paper", Context.MODE_PRIVATE);
        // Only the night bits of uiMode decide. Any value other than night-yes, including an
        // undefined night mode, reads the light colour.
        int mode = this.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        String paper = prefs.getString(mode == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light", null);
        // Without a stored colour for this mode the theme's paper stays.
        if (paper != null) {
            // Color.parseColor throws IllegalArgumentException on a stored string it cannot parse,
            // and the window is then left unchanged.
            int color = Color.parseColor(paper);
            Window window = this.activity.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(color));
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }
}
