// Stand-in for Kotlin reflection's request to resolve a class: its key and, when already known,
// its data. Requests for the same key are the same request.
package unnamed

class LookupRequest(@JvmField val key: LookupKey, @JvmField val data: LookupData?) {
  override fun equals(other: Any?): Boolean = other is LookupRequest && other.key == key

  override fun hashCode(): Int = key.hashCode()

  override fun toString(): String = key.toString()
}
