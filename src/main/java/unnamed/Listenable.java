package unnamed;

/**
 * Something that accepts and drops listeners; callers pair each add with a remove.
 */
public interface Listenable {
    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
