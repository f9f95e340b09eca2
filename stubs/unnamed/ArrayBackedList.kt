// Stand-in: a list of values in an array where removed slots hold ListUtils.DELETED
// and `garbage` says that some do; they are compacted away before the next read.
package unnamed

class ArrayBackedList(capacity: Int?) {
  @JvmField var values: Array<Any?> = arrayOfNulls(capacity ?: 10)
  @JvmField var garbage = false
  private var count = 0

  fun add(value: Any?) {
    if (garbage) compact()
    if (count == values.size) values = values.copyOf(count * 2 + 1)
    values[count++] = value
  }

  fun size(): Int {
    if (garbage) compact()
    return count
  }

  fun valueAt(index: Int): Any? {
    if (garbage) compact()
    return values[index]
  }

  private fun compact() {
    var kept = 0
    for (i in 0 until count) {
      val value = values[i]
      if (value !== ListUtils.DELETED) values[kept++] = value
    }
    for (i in kept until count) values[i] = null
    count = kept
    garbage = false
  }
}
