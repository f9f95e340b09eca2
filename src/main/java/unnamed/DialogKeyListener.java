package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handling of a dialog, chosen by kind: kind 0 (the file viewer) closes the dialog with Back.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Dialog dialog;

    public DialogKeyListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * Back is consumed on both halves and closes the dialog when released; other keys pass on.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Other kinds, and keys other than Back, return false so the dialog handles them as usual.
        if (this.kind != 0 || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back is consumed on key down too, so the dialog's own Back handling never runs; closing
        // waits for the release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.dialog.dismiss();
        }
        return true;
    }
}
