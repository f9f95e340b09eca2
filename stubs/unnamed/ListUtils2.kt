// Stand-in for Kotlin's list helpers as compiled code calls them (invented name here).
package unnamed

object ListUtils2 {
  /** The first element; an empty list throws NoSuchElementException. */
  @JvmStatic fun first(list: List<*>): Any? = list.first()

  /** The last element; an empty list throws NoSuchElementException. */
  @JvmStatic fun last(list: List<*>): Any? = list.last()

  /** The element at index, or null when the index is outside the list. */
  @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

  /** The only element, or null when there is none or more than one. */
  @JvmStatic fun singleOrNull(list: List<*>): Any? = list.singleOrNull()

  /** The elements without repeats, in the order they first appear. */
  @JvmStatic fun distinct(items: Iterable<*>): List<Any?> = items.distinct()

  /** The first element, or null for an empty list. */
  @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

  @JvmStatic fun filterNotNull(items: Iterable<*>): List<Any> = items.filterNotNull()
}
