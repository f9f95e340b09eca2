// Stand-in: Kotlin's string extension functions as compiled code calls them (invented name here).
package unnamed

object StringExtensions {
  /** The text without leading and trailing whitespace. */
  @JvmStatic fun trim(text: String): CharSequence = text.trim()

  /** The first n characters, or the whole text when it is shorter. */
  @JvmStatic fun take(n: Int, text: String): String = text.take(n)

  @JvmStatic fun contains(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

  /** The text without its first n characters. */
  @JvmStatic fun dropChars(n: Int, text: String): String = text.drop(n)

  /** What follows the last delimiter, or missing when there is none. */
  @JvmStatic fun substringAfterLast(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)
}
