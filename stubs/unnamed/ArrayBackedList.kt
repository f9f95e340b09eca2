// Stand-in: a list of values in an array where removed slots hold ListUtils.DELETED
// and `garbage` says that some do; they are compacted away before the next read. Each value has
// a long key (LongSparseArray's role): put, get and remove work by key; add appends under the
// index the value lands at.
package unnamed

class ArrayBackedList(capacity: Int?) {
  @JvmField var values: Array<Any?> = arrayOfNulls(capacity ?: 10)
  @JvmField var garbage = false
  private var keys = LongArray(values.size)
  private var count = 0

  fun add(value: Any?) {
    if (garbage) compact()
    append(count.toLong(), value)
  }

  fun size(): Int {
    if (garbage) compact()
    return count
  }

  /**
   * Slots follow the order values were added, unlike LongSparseArray, whose valueAt follows
   * ascending key order.
   */
  fun valueAt(index: Int): Any? {
    if (garbage) compact()
    return values[index]
  }

  /** The value under key, or null. */
  fun get(key: Long): Any? {
    val index = indexOfKey(key)
    return if (index < 0) null else values[index]
  }

  /** Sets the value under key, replacing one there. */
  fun put(key: Long, value: Any?) {
    val index = indexOfKey(key)
    if (index >= 0) values[index] = value else append(key, value)
  }

  fun remove(key: Long) {
    val index = indexOfKey(key)
    if (index >= 0) {
      values[index] = ListUtils.DELETED
      garbage = true
    }
  }

  private fun indexOfKey(key: Long): Int {
    for (i in 0 until count) if (keys[i] == key && values[i] !== ListUtils.DELETED) return i
    return -1
  }

  private fun append(key: Long, value: Any?) {
    if (count == values.size) values = values.copyOf(count * 2 + 1)
    if (count >= keys.size) keys = keys.copyOf(values.size)
    keys[count] = key
    values[count++] = value
  }

  private fun compact() {
    var kept = 0
    for (i in 0 until count) {
      val value = values[i]
      if (value !== ListUtils.DELETED) {
        keys[kept] = keys[i]
        values[kept++] = value
      }
    }
    for (i in kept until count) values[i] = null
    count = kept
    garbage = false
  }
}
