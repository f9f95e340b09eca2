// Stand-in: the pause state of a lifecycle-bound coroutine: while `paused`, awaitResumed
// suspends until the observer resumes the pending continuation; cancel ends the coroutine.
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

class ObserverState {
  @JvmField val lock = Any()
  @JvmField var paused = false
  @JvmField var job: Job? = null
  private var pending: PendingContinuation? = null

  /** Takes the waiting continuation, if any; called with `lock` held. */
  fun takePendingContinuation(): PendingContinuation? = pending.also { pending = null }

  suspend fun awaitResumed() {
    suspendCancellableCoroutine<Any?> { cont ->
      val resumeNow = synchronized(lock) { (!paused).also { if (!it) pending = PendingContinuationImpl(cont) } }
      if (resumeNow) cont.resume(Unit)
    }
  }

  fun cancel() {
    synchronized(lock) { pending = null }
    job?.cancel()
  }
}
