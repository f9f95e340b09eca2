// Stand-in for Kotlin's mapOf that library code calls under an invented name.
package unnamed

object MapBuilder {
  /** A map of the pairs in their order; a later pair with the same key replaces an earlier one. */
  @JvmStatic fun mapOf(vararg pairs: Pair<*, *>): LinkedHashMap<Any?, Any?> {
    // Kotlin's mapOf gives its read-only empty map for no pairs; this always gives a new one.
    val map = LinkedHashMap<Any?, Any?>(pairs.size * 2)
    for (pair in pairs) map[pair.first] = pair.second
    return map
  }
}
