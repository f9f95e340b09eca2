/*
 * Holds one StateStore, created along with the holder and never replaced.
 */
package unnamed;

public final class SharedStateHolder {
    public final StateStore store;

    public SharedStateHolder() {
        this.store = new StateStore();
    }
}
