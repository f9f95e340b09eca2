/*
 * Contract for registering and removing AppBarListener callbacks.
 */
package unnamed;

public interface Listenable {
    void addListener(AppBarListener listener);

    void removeListener(AppBarListener listener);
}
