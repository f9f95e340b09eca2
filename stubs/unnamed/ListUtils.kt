// Stand-in: Kotlin's list helpers that library code calls under an invented name.
package unnamed

object ListUtils {
  /** Marks a removed slot in array-backed lists until they are compacted. */
  @JvmField val DELETED = Any()

  /** A read-only list holding the one element. */
  @JvmStatic fun listOf(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

  /** The size of a collection, or the given default for any other iterable. */
  @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, defaultSize: Int): Int = if (iterable is Collection<*>) iterable.size else defaultSize

  @JvmStatic fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
  }

  @JvmStatic fun lastIndex(list: List<*>): Int = list.size - 1

  /** The element at index, or null when the index is outside the list. */
  @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

  @JvmStatic fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

  /** The first element; an empty list throws NoSuchElementException. */
  @JvmStatic fun first(list: List<*>): Any? = list.first()

  /** The last element; an empty list throws NoSuchElementException. */
  @JvmStatic fun last(list: List<*>): Any? = list.last()

  /** The only element, or null when there is none or more than one. */
  @JvmStatic fun singleOrNull(list: List<*>): Any? = list.singleOrNull()

  /** The elements without repeats, in the order they first appear. */
  @JvmStatic fun distinct(items: Iterable<*>): List<Any?> = items.distinct()

  /** The first element, or null for an empty list. */
  @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

  @JvmStatic fun filterNotNull(items: Iterable<*>): List<Any> = items.filterNotNull()

  /** A list's collection info: count rows in one column when vertical, else one row of count. */
  @JvmStatic fun directional(count: Int, vertical: Boolean): CollectionInfoRecord =
    if (vertical) CollectionInfoRecord(count, 1) else CollectionInfoRecord(1, count)
}
