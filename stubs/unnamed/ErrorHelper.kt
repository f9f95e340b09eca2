// Stand-in for Kotlin's requirement check as compiled code calls it (invented name here).
package unnamed

object ErrorHelper {
  @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
