// Stand-in for kotlinx.coroutines' buffered channel core (invented name here): sent values wait
// in order; a receive either takes one at once or suspends its continuation until one is sent.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChannelCore {
  private val buffer = ArrayDeque<Any?>()
  private var waiting: Continuation<Any?>? = null

  /**
   * The next value, or COROUTINE_SUSPENDED after keeping cont to resume (with Unit) on the next
   * send; the segment arguments of the real channel are not used here.
   */
  @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
  fun receiveSuspend(segment: Any?, index: Int, receiveCounter: Long, cont: Continuation<*>): Any? {
    synchronized(this) {
      if (buffer.isNotEmpty()) return buffer.removeFirst()
      // Only one waiter is kept; kotlinx.coroutines queues every suspended receiver.
      waiting = cont as Continuation<Any?>
    }
    return COROUTINE_SUSPENDED
  }

  fun send(value: Any?) {
    val resume = synchronized(this) {
      buffer.addLast(value)
      waiting.also { waiting = null }
    }
    resume?.resumeWith(Result.success(Unit))
  }
}

/** A received value as the channel's result box holds it. */
class ChannelOutcome(@JvmField val holder: Any?)
