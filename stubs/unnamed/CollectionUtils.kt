// Stand-in for Kotlin's collection helpers that library code calls under an invented name.
package unnamed

object CollectionUtils {
  /** Adds every element of items; true when the collection changed. */
  @JvmStatic fun addAll(target: MutableCollection<in Any?>, items: Iterable<*>): Boolean {
    var changed = false
    for (item in items) if (target.add(item)) changed = true
    return changed
  }

  /** The ints as a list of boxed values, in order. */
  @JvmStatic fun toList(values: IntArray): List<Int> = values.toList()

  /** Removes and returns the last element, or null when the list is empty (Kotlin's removeLastOrNull). */
  @JvmStatic fun last(list: MutableList<*>): Any? = list.removeLastOrNull()

  /** The items as a read-only list, in order. */
  @JvmStatic fun asList(vararg items: Any?): List<Any?> = items.toList()

  /** The items as a read-only set, in order. */
  @JvmStatic fun setOf(items: Array<*>): Set<Any?> = items.toSet()
}
