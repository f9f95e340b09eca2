// Stand-in for a Compose scroll animator: scrollBy scrolls the scope by a delta and keeps what was
// consumed; awaitNextRequest waits for the next request.
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

class ScrollAnimator {
  var consumed = 0f
    private set

  fun scrollBy(scope: ScrollConsumer, delta: Float) {
    consumed += scope.consume(delta)
  }

  companion object {
    /**
     * Waits up to waitMillis (none when not positive) for the next request of options; a request
     * becomes the pending one and moves the target by its delta, and the answer is whether one
     * came. The animation state is where the previous pass ended and stays as it is.
     */
    suspend fun awaitNextRequest(
      animator: ScrollAnimator,
      pendingEvent: Ref.ObjectRef<ScrollRequest>,
      target: Ref.FloatRef,
      options: ScrollRequestQueue,
      previousAnimationValue: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
      waitMillis: Long,
    ): Boolean {
      val next = options.requests.tryReceive().getOrNull()
        ?: (if (waitMillis > 0) withTimeoutOrNull(waitMillis) { options.requests.receive() } else null)
        ?: return false
      pendingEvent.element = next
      target.element += next.delta
      return true
    }
  }
}
