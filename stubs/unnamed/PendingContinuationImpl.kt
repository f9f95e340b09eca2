// Stand-in: resumes the coroutine waiting for a paused lifecycle to start again.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class PendingContinuationImpl(private val waiting: Continuation<Any?>) : PendingContinuation {
  override val context: CoroutineContext get() = waiting.context

  override fun resumeWith(result: Result<Any?>) = waiting.resumeWith(result)
}
