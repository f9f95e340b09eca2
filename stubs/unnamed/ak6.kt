// Stand-in for a string helper known here by its R8 name: joins text, a float and text.
package unnamed

object ak6 {
  @JvmStatic fun j(prefix: String, value: Float, suffix: String): String = prefix + value + suffix
}
