// Stand-in for Kotlin's collection helpers as compiled code calls them (invented name here).
package unnamed

object CollectionHelpers {
  @JvmStatic fun addAll(target: MutableCollection<Any?>, elements: Iterable<*>): Boolean {
    var changed = false
    for (e in elements) if (target.add(e)) changed = true
    return changed
  }

  @JvmStatic fun firstOrNull(items: Iterable<*>): Any? = items.firstOrNull()
}
