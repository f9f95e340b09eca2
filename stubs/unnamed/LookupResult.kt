// Stand-in for Kotlin reflection's resolved class: its key and the data it was read from.
package unnamed

class LookupResult(@JvmField val key: LookupKey, @JvmField val data: LookupData) {
  override fun toString(): String = "class $key"
}
