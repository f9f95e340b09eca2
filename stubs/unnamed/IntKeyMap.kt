// Stand-in for androidx.collection's MutableIntObjectMap (invented name here).
package unnamed

class IntKeyMap {
  private val map = HashMap<Int, Any?>()

  /** Puts value under key, replacing what was there. */
  fun put(key: Int, value: Any?) {
    // Returns nothing here. Androidx's put returns the value it replaced, or null.
    map[key] = value
  }

  fun get(key: Int): Any? = map[key]

  fun size(): Int = map.size
}
