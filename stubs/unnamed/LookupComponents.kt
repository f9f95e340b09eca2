// Stand-in for Kotlin reflection's deserialization components: storage for caches and the finder
// of a class's serialized data.
package unnamed

class LookupComponents(@JvmField val storage: CacheStorage, private val finder: Function1<LookupKey, LookupData?>) {
  /** The serialized data of the class, or null when no class file holds it. */
  fun findData(key: LookupKey): LookupData? = finder.invoke(key)
}
