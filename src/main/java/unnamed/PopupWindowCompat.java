/*
 * Static helpers that take a PopupWindow as their first argument and forward clipping and
 * epicenter bounds to its own setters.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static void setClippedToScreen(PopupWindow window, boolean clipped) {
        window.setIsClippedToScreen(clipped);
    }

    public static void setEpicenter(PopupWindow window, Rect rect) {
        window.setEpicenterBounds(rect);
    }
}
