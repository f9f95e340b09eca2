/*
 * Abstract holder of an optional Function1 callback: notifyCallback reads it through getCallback
 * and, when one is set, invokes it with this holder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder {
    public Function1 callback;

    public abstract void onUpdate(Action change);

    public Function1 getCallback() {
        return this.callback;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public final void notifyCallback() {
        Function1 callback = getCallback();
        if (callback != null) {
            callback.invoke(this);
        }
    }
}
