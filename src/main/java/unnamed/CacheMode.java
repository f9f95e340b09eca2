/*
 * Four cache policy constants, with no behaviour of their own.
 */
package unnamed;

public enum CacheMode {
    DEFAULT,
    RELOAD,
    FORCE_CACHE,
    ONLY_IF_CACHED
}
