// Stand-in: Kotlin's string search helpers as compiled code calls them (invented name here).
package unnamed

object StringUtils {
  @JvmStatic fun containsChar(text: String, c: Char): Boolean = text.contains(c)
}
