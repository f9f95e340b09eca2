package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded outlines, one per kind: 2 gives the video player its 10dp corners, 3 gives a menu
 * panel its 12dp corners.
 */
public final class OutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object owner;

    /**
     * owner must match kind: a VideoPlayerView for 2 and a ContextMenuPresenter for 3. Otherwise
     * getOutline throws ClassCastException.
     */
    public OutlineProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius;
        switch (this.kind) {
            case 2:
                // Density turns dp into pixels. For example, density 2.75 gives a 27.5px radius.
                radius = 10.0f * ((VideoPlayerView) this.owner).density;
                break;
            case 3:
                radius = 12.0f * ((ContextMenuPresenter) this.owner).density;
                break;
            default:
                Unreachable.fail();
                return;
        }
        // The rectangle is taken from the view's current size on every call.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
