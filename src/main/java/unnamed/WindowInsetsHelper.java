package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void setNavigationBarsLightAppearance(
            WindowInsetsController controller,
            int i) {
        // Only the light-navigation-bars bit is replaced by i.
        controller.setSystemBarsAppearance(i, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets1) {
        return new WindowInsetsAnimation.Bounds(insets, insets1);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int i, Interpolator interpolator, long i1) {
        return new WindowInsetsAnimation(i, interpolator, i1);
    }

    /**
     * Has no effect and returns nothing.
     */
    public static void noop() {
    }

    public static void setBuilderInsets(
            WindowInsets.Builder builder1, int i, Insets f) {
        builder1.setInsets(i, f);
    }

    public static void setSwipeTransientBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void clearSystemBarsAppearanceMask(WindowInsetsController windowInsetsController, int appearance) {
        // A zero appearance under the given mask clears those bits and leaves the other appearance
        // flags as they are.
        windowInsetsController.setSystemBarsAppearance(0, appearance);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        // A zero mask changes no appearance bits.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
