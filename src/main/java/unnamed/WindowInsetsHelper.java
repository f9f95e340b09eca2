/*
 * Static wrappers around platform window-insets calls: changing system-bar appearance bits and
 * swipe behavior on a WindowInsetsController, building insets animations and their bounds, and
 * setting insets on a WindowInsets.Builder. The methods keep no state and can be called in any
 * order.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void setNavigationBarsLightAppearance(
            WindowInsetsController controller,
            int appearance) {
        // Only the light-navigation-bars bit is replaced by appearance.
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noop() {
    }

    public static void setBuilderInsets(
            WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Hidden system bars can then be revealed temporarily by a swipe.
     */
    public static void setSwipeTransientBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * A zero appearance with this mask clears every bit named in appearance and leaves the others
     * as they are.
     */
    public static void clearSystemBarsAppearanceMask(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(0, appearance);
    }

    /**
     * An empty mask tells the platform to change no appearance bits.
     */
    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
