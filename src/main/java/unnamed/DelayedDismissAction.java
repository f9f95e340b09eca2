package unnamed;

import android.view.View;

/**
 * Delayed menu teardown, one per kind: 15 removes the faded-out overlay from the editor frame.
 */
public final class DelayedDismissAction implements Runnable {
    public final ContextMenuPresenter presenter;
    public final int kind;
    public final View view;

    public DelayedDismissAction(ContextMenuPresenter presenter, int kind, View view) {
        this.presenter = presenter;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.kind != 15) {
            Unreachable.fail();
            return;
        }
        // Runs after the fade, so the overlay leaves the frame only once it is invisible.
        this.presenter.container.removeView(this.view);
    }
}
