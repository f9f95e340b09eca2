// Stand-in for Kotlin reflection's storage manager: it makes memoizing functions.
package unnamed

class CacheStorage {
  /** A function that computes each key's value once and then answers from its cache (null included). */
  fun createCache(compute: Function1<Any?, Any?>): CachedResolver = CachedResolver(compute)
}
