// Stand-in for Compose's CacheDrawScope (invented name here): what a cached draw node's onDraw
// block gets; the block stores its DrawResult here through onDraw.
package unnamed


class DrawResultHolder {
  @JvmField var owner: CachedDrawNode? = null
  @JvmField var result: DrawResult? = null

  /** The size being drawn for, packed as in SizeUtils. */
  fun getSize(): Long = owner?.getIntrinsicSize() ?: 0L

  fun onDraw(block: Function1<*, *>): DrawResult {
    val drawResult = DrawResult(block)
    result = drawResult
    return drawResult
  }
}
