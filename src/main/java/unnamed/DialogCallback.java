package unnamed;

import android.app.Dialog;

/**
 * Closes the image preview dialog, one per kind: 0 from its close button, 1 when the image is
 * dragged away.
 */
public final class DialogCallback implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public DialogCallback(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * Kind is not consulted: the close button and the drag-away both just dismiss.
     */
    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
