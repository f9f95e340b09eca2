package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the open menu's panels over the whole editor; a touch outside them closes the menu.
 */
public final class MenuOverlayView extends FrameLayout {
    public final ContextMenuPresenter presenter;

    public MenuOverlayView(ContextMenuPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down event dismisses, but returning true consumes every event of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.presenter.dismiss(true);
        }
        return true;
    }
}
