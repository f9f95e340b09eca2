package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, by the function it was given.
 */
public final class LazyHolder {
    private Function0 initializer;
    private Object value;

    public LazyHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        Function0 init = this.initializer;
        if (init != null) {
            this.value = init.invoke();
            // Clearing the initializer marks the value ready, so even a null result is computed
            // once. If invoke throws, the initializer stays and runs again.
            this.initializer = null;
        }
        return this.value;
    }

    public final synchronized boolean isInitialized() {
        return this.initializer == null;
    }
}
