// Stand-in: a one-time gate: coroutines that await it wait until it is opened, then all
// resume; after that, await returns at once. Its opener swaps `awaiters` and `spare` under `lock`.
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ResumeQueue {
  @JvmField val lock = Any()
  @JvmField var open = false
  @JvmField var awaiters = ArrayList<Any?>()
  @JvmField var spare = ArrayList<Any?>()

  suspend fun await() {
    synchronized(lock) { if (open) return }
    suspendCancellableCoroutine<Any?> { cont ->
      val waiter = object : CompletionContinuation {
        override val context get() = cont.context
        override fun resumeWith(result: Result<Any?>) = cont.resumeWith(result)
      }
      val resumeNow = synchronized(lock) { open.also { if (!it) awaiters.add(waiter) } }
      if (resumeNow) cont.resume(Unit)
    }
  }
}
