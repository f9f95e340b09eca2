/*
 * Base for an app bar that, when constructed, gives itself full-width, wrap-content coordinator
 * layout params with a StackHeaderAppBarLayoutBehavior, lifts on scroll and fits system windows.
 * Subclasses supply the toolbar through getToolbar, and DEFAULT_STATE is a static constant of 0.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.swmansion.rnscreens.gamma.stack.header.StackHeaderAppBarLayoutBehavior;

public abstract class HeaderAppBar extends AppBarLayout {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public HeaderAppBar(Context context) {
        super(context);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setBehavior(new StackHeaderAppBarLayoutBehavior());
        setLayoutParams(layoutParams);
        setLiftOnScroll(true);
        setFitsSystemWindows(true);
    }

    public abstract MaterialToolbar getToolbar();
}
