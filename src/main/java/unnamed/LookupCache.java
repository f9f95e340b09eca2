/*
 * Resolves lookup keys through a cache that the owner's storage creates. Each call wraps the key
 * and its parameters into one request object for that cache.
 */
package unnamed;

import java.util.Set;

public final class LookupCache {
    public static final Set defaultKeys;
    public final LookupComponents owner;
    public final CachedResolver resolver;

    static {
        // defaultKeys is a one-element set, built once from the last segment and parent of
        // NameConstants.DEFAULT's key path.
        KeyPath snapshot = NameConstants.DEFAULT.toKeyPath();
        LookupKey key = new LookupKey(snapshot.parent(), snapshot.raw.lastSegment());
        defaultKeys = ThreadPools.setOf(key);
    }

    public LookupCache(LookupComponents owner) {
        this.owner = owner;
        // The cache's function receives this instance, so a cache miss can call back into it.
        this.resolver = owner.storage.createCache(new ResolverFunction(13, this));
    }

    public final LookupResult resolve(LookupKey key, LookupData params) {
        key.getClass();
        LookupRequest request = new LookupRequest(key, params);
        // Equal requests may be served from the cache, so repeated calls need not recompute.
        return (LookupResult) this.resolver.invoke(request);
    }
}
