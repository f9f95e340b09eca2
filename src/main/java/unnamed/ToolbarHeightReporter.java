/*
 * Sends a toolbar height event to React only when the measured height differs from the last one
 * recorded, and keeps that last height between calls.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

public final class ToolbarHeightReporter {
    public Integer lastHeight;

    public final void report(ToolbarHost host, ReportTarget view) {
        int height;
        // A hidden toolbar is reported as height 0 without measuring the toolbar.
        if (host.toolbarHidden) {
            height = 0;
        } else {
            height = host.getToolbar().getHeight();
        }

        Integer last = this.lastHeight;
        // On the first call lastHeight is null, so the height is always recorded.
        if (last == null || height != last) {
            // The height is recorded even when view is null, so a later call with the same height
            // and a view sends nothing.
            this.lastHeight = height;
            if (view != null) {
                Context context = view.getContext();
                // The view's context must be a ReactContext, or this cast throws
                // ClassCastException.
                ReactContext reactContext = (ReactContext) context;
                int surfaceId = ReactHelper.getSurfaceId(reactContext);
                view.getId();
                EventDispatcher dispatcher = ReactHelper.getEventDispatcher(reactContext);
                int id = view.getId();
                // The pixel height is converted to dp with HeightUtils before dispatch.
                double dp = HeightUtils.pxToDp(view, height);
                dispatcher.dispatchEvent(new ToolbarHeightEvent(dp, surfaceId, id));
            }
        }
    }
}
