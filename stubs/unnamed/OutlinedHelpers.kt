// Stand-in for helpers that the compiler outlined from Compose's value classes (invented name
// here): a hash-combining step and the start of a toString builder.
package unnamed

object OutlinedHelpers {
  @JvmStatic fun hashFloat(value: Float, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

  @JvmStatic fun startBuilder(a: String, b: Float, c: String, d: Float, e: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)
}
