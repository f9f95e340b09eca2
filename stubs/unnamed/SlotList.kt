// Stand-in: a growable array of slots; `size` slots are in use and `modified` says it changed.
package unnamed

class SlotList(capacity: Int) {
  @JvmField var items: Array<Any?> = arrayOfNulls(capacity)
  @JvmField var size = 0
  @JvmField var modified = false

  fun add(item: Any?) {
    if (size == items.size) items = items.copyOf(maxOf(4, size * 2))
    items[size++] = item
    modified = true
  }

  fun count(): Int = size

  operator fun get(index: Int): Any? {
    if (index !in 0 until size) throw IndexOutOfBoundsException("Index $index, size $size")
    return items[index]
  }
}
