// Stand-in for the compiled Compose suspend lambda that runs a looping brush animation (invented
// name here; 12 is the only kind the fragments use). Each frame (16 ms) after the node's delay,
// the target value is the position in the current cycle (cycles last duration / speed), the
// start value follows it by the speed value's share of the gap, the node's fraction goes as far
// from startFraction towards toFraction as the start value says, and the node redraws.
package unnamed

import android.os.SystemClock
import kotlin.coroutines.Continuation as KContinuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AnimationLoop(@JvmField val kind: Int, completion: KContinuation<*>?, private val node: LoopingAnimationNode) :
  Function2<CoroutineScope, KContinuation<Unit>, Any?> {
  private val body: suspend CoroutineScope.() -> Unit = { run(this) }

  override fun invoke(scope: CoroutineScope, continuation: KContinuation<Unit>): Any? =
    body.startCoroutineUninterceptedOrReturn(scope, continuation)

  private suspend fun run(scope: CoroutineScope) {
    val start = node.startValue ?: return
    val target = node.targetValue ?: return
    val speed = node.speed ?: return
    while (scope.isActive) {
      val now = SystemClock.uptimeMillis()
      if (node.animationStartTime < 0) node.animationStartTime = now
      val elapsed = now - node.animationStartTime - node.delay
      if (elapsed >= 0 && node.duration > 0) {
        val cycle = maxOf((node.duration / maxOf(node.animationSpeed, 0.001f)).toLong(), 1L)
        target.snapTo((elapsed % cycle) / cycle.toFloat())
        start.snapTo(start.value + (target.value - start.value) * speed.value)
        node.fraction = node.startFraction + (node.toFraction - node.startFraction) * start.value
        node.invalidateNode()
      }
      delay(16)
    }
  }
}
