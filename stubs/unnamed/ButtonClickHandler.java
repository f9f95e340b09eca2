package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in: the click listeners of buttons, one kind each. Kind 0 runs an editor bar button's
 * action, kind 6 plays or pauses the editor's video player. Kind 8 switches a password field
 * (target, a PasswordToggleDelegate) between masked and plain text, keeping the cursor.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 8: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.target;
                EditText editText = delegate.editText;
                if (editText == null) {
                    return;
                }
                int selection = editText.getSelectionEnd();
                boolean masked = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
                editText.setTransformationMethod(masked ? null : PasswordTransformationMethod.getInstance());
                if (selection >= 0) {
                    editText.setSelection(selection);
                }
                delegate.refreshIconState();
                return;
            }
            case 0: {
                // An editor bar button runs its action with itself as the argument.
                ((ActionButton) this.target).onClick.invoke(view);
                return;
            }
            case 6:
                // A tap on the editor's video player plays or pauses it.
                ((VideoPlayerView) this.target).togglePlayPause();
                return;
            default:
                throw new IllegalStateException("No click handler of kind " + this.kind);
        }
    }
}
