// Stand-in for Compose's TextRange (invented name here): start in the high 32 bits of a long, end
// in the low 32.
package unnamed

object TextRange {
  @JvmField val Zero: Long = 0L

  @JvmStatic fun getStart(range: Long): Int = (range shr 32).toInt()

  @JvmStatic fun getEnd(range: Long): Int = range.toInt()

  @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
}
