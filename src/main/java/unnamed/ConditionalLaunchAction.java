/*
 * Wraps a condition check and a coroutine launch as one callback: on invoke it asks the
 * StateSource whether its primary or secondary condition holds and, if so, starts a
 * ConditionalCoroutine in the given scope. The kind picks which condition is checked and which
 * coroutine mode is used. The Boolean result reports whether anything was launched.
 */
package unnamed;

public final class ConditionalLaunchAction implements ActionCallback {
    public final int kind;
    public final StateSource conditionProvider;
    public final CoroutineScopeRef scopeProvider;

    public ConditionalLaunchAction(StateSource stateSource, CoroutineScopeRef coroutineScopeRef, int kind) {
        this.kind = kind;
        this.conditionProvider = stateSource;
        this.scopeProvider = coroutineScopeRef;
    }

    @Override
    public final Object invoke() {
        CoroutineScopeRef coroutineScopeRef = this.scopeProvider;
        StateSource stateSource = this.conditionProvider;
        boolean launched = false;
        // Kinds 0 and 2 behave identically: they check the primary condition and launch mode 0.
        // Kind 1 and every other value, negatives included, check the secondary condition and
        // launch mode 1.
        switch (this.kind) {
            case 0:
                if (stateSource.isPrimaryAvailable()) {
                    CloseFinallyKt.launch(coroutineScopeRef, null, null, new ConditionalCoroutine(stateSource, null, 0), 3);
                    launched = true;
                }
                // TRUE means a coroutine was scheduled. FALSE means the condition did not hold and
                // nothing ran.
                return Boolean.valueOf(launched);
            case 1:
                if (stateSource.isSecondaryAvailable()) {
                    CloseFinallyKt.launch(coroutineScopeRef, null, null, new ConditionalCoroutine(stateSource, null, 1), 3);
                    launched = true;
                }
                return Boolean.valueOf(launched);
            case 2:
                if (stateSource.isPrimaryAvailable()) {
                    CloseFinallyKt.launch(coroutineScopeRef, null, null, new ConditionalCoroutine(stateSource, null, 0), 3);
                    launched = true;
                }
                return Boolean.valueOf(launched);
            default:
                if (stateSource.isSecondaryAvailable()) {
                    CloseFinallyKt.launch(coroutineScopeRef, null, null, new ConditionalCoroutine(stateSource, null, 1), 3);
                    launched = true;
                }
                return Boolean.valueOf(launched);
        }
    }
}
