package unnamed;

/**
 * Told on the main thread when the cache has finished with an attachment.
 */
public interface DocumentListener {
    /**
     * key identifies which attachment the cache has finished with.
     */
    void invoke(String key);
}
