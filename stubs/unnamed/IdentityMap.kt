// Stand-in: a small array map whose keys are compared by identity, not by equals.
package unnamed

class IdentityMap(capacity: Int) {
  private val keys = ArrayList<Any?>(capacity)
  private val values = ArrayList<Any?>(capacity)

  /** Index of the entry whose key is this very object, or -1. */
  fun indexOfKey(key: Any?): Int {
    for (i in keys.indices) if (keys[i] === key) return i
    return -1
  }

  operator fun get(key: Any?): Any? {
    val i = indexOfKey(key)
    return if (i >= 0) values[i] else null
  }

  /** Sets the value of key and returns the value it replaced, or null. */
  fun put(key: Any?, value: Any?): Any? {
    val i = indexOfKey(key)
    if (i >= 0) return values.set(i, value)
    keys.add(key)
    values.add(value)
    return null
  }

  fun valueAt(index: Int): Any? = values[index]

  /** Removes the entry at index and returns its value. */
  fun removeAt(index: Int): Any? {
    keys.removeAt(index)
    return values.removeAt(index)
  }

  /** Removes the entry of key and returns its value, or null when there was none. */
  fun remove(key: Any?): Any? {
    val i = indexOfKey(key)
    return if (i >= 0) removeAt(i) else null
  }
}
