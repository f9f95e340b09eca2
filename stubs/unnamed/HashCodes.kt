// Stand-in: hash code helpers for library value classes.
package unnamed

object HashCodes {
  /** Adds the flag's hash to hash and multiplies by multiplier: one step of a data class hash. */
  @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
