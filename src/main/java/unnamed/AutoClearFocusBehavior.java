/*
 * Value wrapper around one int, compared and hashed by that int alone. Its text form is built by
 * IdFormatter from the int and the given prefix and suffix.
 */
package unnamed;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is not an instance, null included, is unequal.
        if (!(other instanceof AutoClearFocusBehavior)) {
            return false;
        }
        return value == ((AutoClearFocusBehavior) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return IdFormatter.format(value, "AutoClearFocusBehavior(value=", ")");
    }
}
