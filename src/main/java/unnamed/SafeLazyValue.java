/*
 * Kotlin Lazy that computes its value from an initializer on the first getValue and returns the
 * stored value afterwards.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

public final class SafeLazyValue implements Lazy, Serializable {
    public Object _value = Sentinels.UNINITIALIZED;
    public ActionCallback initializer;

    @Override
    public final Object getValue() {
        // If the initializer throws, the sentinel stays and the next call retries; on success the
        // initializer reference is dropped.
        if (this._value == Sentinels.UNINITIALIZED) {
            ActionCallback initializer = this.initializer;
            this._value = initializer.invoke();
            this.initializer = null;
        }

        return this._value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != Sentinels.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        return this._value == Sentinels.UNINITIALIZED ? "Lazy value not initialized yet." : String.valueOf(this.getValue());
    }
}
