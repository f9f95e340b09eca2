/*
 * Moves the scroll position toward a target that can change while it runs, by looping over the
 * shared target, animation state and pending request refs. When no newer request is pending and
 * the gap is at least the threshold, it jumps one threshold step and then tweens the rest
 * linearly, passing each frame's delta to scrollBy. Otherwise it applies the whole gap at once.
 * After each pass it waits through awaitNextRequest, and the Boolean it returns decides whether to
 * loop.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Moves [previousAnimationValue] toward [target] on a [ScrollConsumer]: a distance of at least
 * [distanceThreshold] is stepped once and then animated, a shorter one is applied at once,
 * and each pass waits for the next request before it loops again.
 */
internal class SpringAnimationContinuation(
  private val target: Ref.FloatRef,
  private val previousAnimationValue: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
  private val pendingEvent: Ref.ObjectRef<ScrollRequest>,
  private val distanceThreshold: Float,
  private val animator: ScrollAnimator,
  private val speed: Float,
  private val options: ScrollRequestQueue,
) {
  suspend operator fun invoke(scope: ScrollConsumer) {
    // Starts true so that at least one pass runs.
    var requiresAnimation = true
    while (requiresAnimation) {
      requiresAnimation = false
      val distance = target.element - previousAnimationValue.element.value
      // For example, with a threshold of 10, a target of 250 and a value of 100, the distance is
      // 150, so this path is taken. A pending newer request sends even a large distance to the
      // immediate path below.
      if (!pendingEvent.element.hasNewerRequest && !(abs(distance) < distanceThreshold)) {
        // Continuing the example, a step of +10 is scrolled at once and the stored value becomes
        // 110.
        val step = distance.sign * distanceThreshold
        animator.scrollBy(scope, step)
        val current = previousAnimationValue.element
        previousAnimationValue.element = current.copy(value = current.value + step)
        // Duration grows with the remaining distance, capped at 100 ms.
        val durationMillis =
          (abs(target.element - previousAnimationValue.element.value) / speed)
            .roundToInt()
            .coerceAtMost(100)
        val state = previousAnimationValue.element
        val targetValue = target.element
        val onFrame = {
          if (pendingEvent.element.hasNewerRequest) {
            requiresAnimation = true
          }
        }
        var lastValue = state.value
        // animateTo updates the shared state in place, so the next pass measures from the value
        // actually reached.
        state.animateTo(
          targetValue,
          tween(durationMillis, easing = LinearEasing),
          sequentialAnimation = true,
        ) {
          // lastValue holds the previous frame's value, so scrollBy gets increments that add up to
          // targetValue minus the starting value.
          val delta = value - lastValue
          lastValue = value
          animator.scrollBy(scope, delta)
          // This only flags another pass. The tween itself runs to its end.
          onFrame()
        }
        // The wait is shortened by the tween's length. For example, a 30 ms tween leaves 20 ms.
        if (!requiresAnimation) {
          requiresAnimation =
            ScrollAnimator.awaitNextRequest(animator, pendingEvent, target, options, previousAnimationValue, 50L - durationMillis)
        }
        // Skips the immediate path so the loop re-measures the distance.
        continue
      }
      // Covers a gap below the threshold, or any gap when a newer request is pending.
      animator.scrollBy(scope, distance)
      requiresAnimation = ScrollAnimator.awaitNextRequest(animator, pendingEvent, target, options, previousAnimationValue, 50L)
    }
  }
}
