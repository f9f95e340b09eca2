// Stand-in: Kotlin's list extension functions as compiled code calls them (invented name here).
package unnamed

object ListExtensions {
  @JvmStatic fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

  /** A new list with the elements of both, in order. */
  @JvmStatic fun plus(first: Collection<*>, second: Iterable<*>): ArrayList<Any?> = ArrayList<Any?>(first).apply { addAll(second) }
}
