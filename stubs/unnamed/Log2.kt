// Stand-in for Compose helpers (invented name here): key events as Compose reads them, and the
// steps of a fling that scrolls by deltas, and trace sections.
package unnamed

import android.view.KeyEvent
import java.util.concurrent.CancellationException

object Log2 {
  /** Opens a trace section; endSection closes it on the same thread. */
  @JvmStatic fun beginSection(name: String) = android.os.Trace.beginSection(name)

  @JvmStatic fun endSection() = android.os.Trace.endSection()

  @JvmStatic fun getKeyId(event: KeyEvent): Long = event.keyCode.toLong()

  /** 2 for a key going down, 1 for one going up, 0 otherwise. */
  @JvmStatic fun getEventAction(event: KeyEvent): Int =
    when (event.action) {
      KeyEvent.ACTION_DOWN -> 2
      KeyEvent.ACTION_UP -> 1
      else -> 0
    }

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
