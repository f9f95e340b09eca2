package unnamed;

/**
 * The state of an attachment in the cache.
 */
public enum LoadState {
    LOADING,
    /**
     * Only READY lets MediaMetrics use the cached thumbnail size.
     */
    READY,
    MISSING
}
