// Stand-in for Kotlin's removeSuffix that library code calls under an invented name.
package unnamed

object StringSuffixes {
  /** The text without the suffix when it ends with it, else the text unchanged. */
  @JvmStatic fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)
}
