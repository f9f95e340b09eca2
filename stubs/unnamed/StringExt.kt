// Stand-in for Kotlin's string helpers that library code calls under an invented name.
package unnamed

object StringExt {
  @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
