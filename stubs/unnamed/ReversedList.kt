// Stand-in: Kotlin's asReversed view as compiled code uses it (invented name here).
package unnamed

/** The list's elements from last to first, read through to the list. */
class ReversedList(private val list: List<*>) : AbstractList<Any?>() {
  override val size: Int get() = list.size

  override fun get(index: Int): Any? = list[list.size - 1 - index]
}
