/*
 * Passes an Android back-invoked event on to an ActionCallback. The kind field decides how a null
 * callback is handled: kind 0 checks for null and skips the call, and every other kind invokes the
 * callback without a check.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackImpl implements OnBackInvokedCallback {
    public final int kind;
    public final ActionCallback callback;

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0: {
                ActionCallback actionCallback = this.callback;
                if (actionCallback != null) {
                    actionCallback.invoke();
                }
                break;
            }
            default: {
                this.callback.invoke();
            }
        }
    }

    public BackInvokedCallbackImpl(int kind, ActionCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
