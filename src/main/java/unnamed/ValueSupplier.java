package unnamed;

/**
 * A callback without arguments that gives a value (or none): the editor's providers and the
 * video player's failure handler.
 */
public interface ValueSupplier {
    /**
     * Returns null when the callback has no value to give.
     */
    Object invoke();
}
