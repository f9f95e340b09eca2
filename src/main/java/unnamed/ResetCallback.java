/*
 * The kind value picks the behaviour: kinds 0, 1 and any other value clear the target's active
 * flag when the StateChange argument reports set. Kind 2 writes the target's activeValue into the
 * PropertyReceiver argument while the target is active. Targets that are not ActivatableElement
 * are ignored, and every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetCallback implements Function1 {

    public final int kind;
    public final HostElement target;

    public ResetCallback(HostElement target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                StateChange event0 = (StateChange) argument;
                // The argument is cast before the check, so a wrong argument type throws
                // ClassCastException even for a non-activatable target.
                if (event0.isSet() && target instanceof ActivatableElement) {
                    ((ActivatableElement) target).setActive(false);
                }
                return Unit.INSTANCE;
            case 1:
                StateChange event1 = (StateChange) argument;
                if (event1.isSet() && target instanceof ActivatableElement) {
                    ((ActivatableElement) target).setActive(false);
                }
                return Unit.INSTANCE;
            case 2:
                PropertyReceiver event2 = (PropertyReceiver) argument;
                if (target instanceof ActivatableElement) {
                    ActivatableElement state2 = (ActivatableElement) target;
                    if (state2.activeState.getValue().booleanValue()) {
                        event2.put(state2.activeValue);
                    }
                }
                return Unit.INSTANCE;
            default:
                StateChange event3 = (StateChange) argument;
                if (event3.isSet() && target instanceof ActivatableElement) {
                    ((ActivatableElement) target).setActive(false);
                }
                return Unit.INSTANCE;
        }
    }
}
