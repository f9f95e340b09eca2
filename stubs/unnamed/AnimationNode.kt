// Stand-in for a Compose animated-brush modifier node (invented name here): it crossfades from
// one brush to another; attaching starts the animation, detaching or resetting drops it.
package unnamed

abstract class AnimationNode(
  @JvmField val delay: Long,
  @JvmField val duration: Long,
  @JvmField val fromBrush: BrushSpec,
  @JvmField val toBrush: BrushSpec,
  @JvmField val startFraction: Float,
  @JvmField val toFraction: Float,
  @JvmField val animationSpeed: Float,
) : ModifierNode() {
  /** When the running animation started (uptime millis), -1 before it started. */
  @JvmField var animationStartTime: Long = -1L

  abstract fun startAnimation()

  abstract fun resetAnimationValues()

  abstract fun cancelInvalidation()

  abstract fun invalidateNode()

  abstract fun isAnimating(): Boolean

  override fun onAttach() {
    startAnimation()
  }

  override fun onDetach() {
    if (isAnimating()) cancelInvalidation()
    resetAnimationValues()
  }

  override fun onReset() {
    resetAnimationValues()
  }

  /** Draws fromBrush over the size, then toBrush over it at the given fraction's opacity. */
  fun drawFrame(drawScope: DrawScope, fraction: Float) {
    val canvas = drawScope.drawContext.canvas.nativeCanvas
    val size = drawScope.size
    val paint = android.graphics.Paint()
    fromBrush.applyTo(size, paint, 1f)
    canvas.drawRect(0f, 0f, SizeUtils.width(size), SizeUtils.height(size), paint)
    toBrush.applyTo(size, paint, fraction)
    canvas.drawRect(0f, 0f, SizeUtils.width(size), SizeUtils.height(size), paint)
  }
}
