// Stand-in for Compose's precondition helper (invented name here): a failed check throws
// IllegalArgumentException with the message.
package unnamed

object Preconditions {
  @JvmStatic fun check(message: String): Nothing = throw IllegalArgumentException(message)
}
