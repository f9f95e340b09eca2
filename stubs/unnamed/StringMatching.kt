// Stand-in: Kotlin's startsWith at an index as compiled code calls it (invented name here).
package unnamed

object StringMatching {
  /** Whether text holds prefix at index; an index out of range gives false. */
  @JvmStatic fun matchesAt(index: Int, text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, index, ignoreCase)
}
