/*
 * Wraps an int live-region mode with value equality and a readable name: 0 prints Polite, 1 prints
 * Assertive and any other value prints Unknown.
 */
package unnamed;

public final class LiveRegionMode {
    public final int value;

    public LiveRegionMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash code depend only on value, so two instances holding the same int act
        // as the same map key.
        if (obj instanceof LiveRegionMode) {
            if (this.value == ((LiveRegionMode) obj).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int value = this.value;
        return value != 0 ? value != 1 ? "Unknown" : "Assertive" : "Polite";
    }
}
