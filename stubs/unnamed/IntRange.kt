// Stand-in: Kotlin's IntRange and its iterator as compiled code uses them (invented names here).
package unnamed

/** The numbers first to last, both included; empty when last is below first. */
class IntRange(@JvmField val first: Int, @JvmField val last: Int) : Iterable<Int> {
  override fun iterator(): IntRangeIterator = IntRangeIterator(first, last)
}

class IntRangeIterator(first: Int, private val last: Int) : Iterator<Int> {
  private var next = first

  /** Read as a field by compiled code. */
  @JvmField var hasNext: Boolean = first <= last

  override fun hasNext(): Boolean = hasNext

  override fun next(): Int = nextInt()

  fun nextInt(): Int {
    if (!hasNext) throw NoSuchElementException()
    val value = next
    if (value == last) hasNext = false else next++
    return value
  }
}
