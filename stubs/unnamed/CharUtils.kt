// Stand-in: Kotlin's character helpers as compiled code calls them (invented name here).
package unnamed

object CharUtils {
  /** Kotlin's whitespace: Java whitespace and the Unicode space characters, no-break spaces too. */
  @JvmStatic fun isWhitespace(c: Char): Boolean = c.isWhitespace()

  /** Fails outside 2 to 36. */
  @JvmStatic fun checkRadix(radix: Int): Int {
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range 2..36" }
    return radix
  }
}
