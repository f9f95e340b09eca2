// Stand-in for Compose's Size helpers known here by an R8 name: a size packs the width's float
// bits in the high 32 bits of a long and the height's in the low 32.
package unnamed

object we6 {
  /** The smaller of the packed width and height. */
  @JvmStatic fun b(size: Long): Float = minOf(SizeUtils.width(size), SizeUtils.height(size))
}
