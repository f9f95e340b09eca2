// Stand-in for Compose helpers (invented name here): the steps of a fling that scrolls by deltas.
package unnamed

import java.util.concurrent.CancellationException

object FlingSteps {
  /** value limited to target's side of zero: never past target in target's direction. */
  @JvmStatic fun clampTo(value: Float, target: Float): Float =
    if (target >= 0f) minOf(value, target) else maxOf(value, target)

  /**
   * Scrolls by delta and reports what was consumed; the animation stops when part of the delta
   * was not consumed or the scroll was cancelled.
   */
  @JvmStatic fun applyDelta(scope: AnimationScope, consumer: ScrollConsumer, onStep: Function1<*, *>, delta: Float) {
    val consumed = try {
      consumer.consume(delta)
    } catch (e: CancellationException) {
      scope.cancel()
      0f
    }
    @Suppress("UNCHECKED_CAST")
    (onStep as Function1<Any?, Any?>).invoke(consumed)
    if (Math.abs(delta - consumed) > 0.5f) scope.cancel()
  }
}
