// Stand-in for Compose's packed sizes and offsets (invented name here): a float pair packs the
// first value's float bits in the high 32 bits of a long and the second's in the low 32; an int
// pair packs the ints the same way.
package unnamed

object SizeUtils {
  @JvmStatic fun pack(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

  @JvmStatic fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

  @JvmStatic fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

  /** The smaller of the packed width and height. */
  @JvmStatic fun minDimension(size: Long): Float = minOf(width(size), height(size))

  /** Turns a packed int size into a packed float size. */
  @JvmStatic fun packSize(intSize: Long): Long =
    pack((intSize shr 32).toInt().toFloat(), (intSize and 0xffffffffL).toInt().toFloat())

  @JvmStatic fun packInts(first: Int, second: Int): Long =
    (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}
