// Stand-in: Kotlin's one-entry map builder as compiled code calls it (invented name here).
package unnamed

object SingletonMaps {
  @JvmStatic fun mapOf(pair: Pair<*, *>): Map<Any?, Any?> = java.util.Collections.singletonMap(pair.first, pair.second)
}
