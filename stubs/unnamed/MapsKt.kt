// Stand-in: Kotlin's map builders as compiled code calls them (invented name here).
package unnamed

/**
 * Kotlin's mapOf gives its read-only empty map for no pairs; this always gives a new one.
 */
object MapsKt {
  /** Keeps the order of the pairs; a repeated key keeps its last value. */
  @JvmStatic fun mapOf(vararg pairs: Pair<*, *>): LinkedHashMap<Any?, Any?> = linkedMapOf(*pairs.map { it.first to it.second }.toTypedArray())
}
