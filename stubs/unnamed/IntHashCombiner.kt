// Stand-in: the int step of a data class's generated hashCode as compiled code calls it
// (invented name here).
package unnamed

object IntHashCombiner {
  @JvmStatic fun addInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier
}
