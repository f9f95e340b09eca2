/*
 * Static helpers that pass a Transition straight to a PopupWindow as its enter or exit transition,
 * with no other checks or work.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class TransitionPopupUtils {
    public static void setEnterTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setEnterTransition(transition);
    }

    public static void setExitTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setExitTransition(transition);
    }
}
