/*
 * One ActionCallback whose kind field selects what invoke does with the stored int value and the
 * untyped target. Depending on the kind, it passes the value to a Function1, a Receiver, a
 * ViewHolder's renderer source or a list of ViewManagers, or it wraps the value in a Placeholder.
 */
package unnamed;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelegatingCallback implements ActionCallback {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * This constructor fixes kind 1, so invoke builds a Placeholder around this callback.
     */
    public DelegatingCallback(int value, ActionCallback callback) {
        this.kind = 1;
        this.value = value;
        this.target = callback;
    }

    @Override // ActionCallback
    public final Object invoke() {
        int kind = this.kind;
        int v = this.value;
        Object t = this.target;
        // The target must have the type that its kind's branch casts to, or invoke throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((Function1) t).invoke(v);
                return Unit.INSTANCE;
            case 1:
                return new Placeholder(v, 0.0f, (ActionCallback) t);
            case 2:
                return ((Renderer) ((ViewHolder) t).content).source.get(v);
            case 3:
                ((Receiver) t).handle(v);
                return Boolean.TRUE;
            default:
                // Any kind other than 0 to 3 treats the target as a list of ViewManagers and stops
                // the surface with this value on each of them.
                for (ViewManager manager : (ArrayList<ViewManager>) t) {
                    manager.onSurfaceStopped(v);
                }
                return Unit.INSTANCE;
        }
    }

    // constructor setting kind explicitly
    public DelegatingCallback(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
