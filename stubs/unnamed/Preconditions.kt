// Stand-in for the precondition helpers of Compose and Fresco (invented name here): a failed check
// throws IllegalArgumentException.
package unnamed

object Preconditions {
  @JvmStatic fun check(message: String): Nothing = throw IllegalArgumentException(message)

  @JvmStatic fun checkArgument(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
  }
}
