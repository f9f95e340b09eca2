/*
 * Holds one WrappedValue as a SharedRegistry; toString gives the class name and the value.
 */
package unnamed;

public final class ValueWrapper implements SharedRegistry {
    public final WrappedValue value;

    public ValueWrapper(WrappedValue value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return ValueWrapper.class.getName() + ": " + this.value;
    }
}
