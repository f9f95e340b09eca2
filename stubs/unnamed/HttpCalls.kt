// Stand-in for OkHttp's asynchronous call as coroutines await it (invented names here): the call,
// its response, the callback they reach, and the cancellable continuation the awaiting coroutine
// waits in.
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface HttpCall

interface HttpCallback {
  fun onFailure(call: HttpCall, e: IOException)

  fun onResponse(call: HttpCall, response: HttpResponse)
}

/** The state of a continuation that was cancelled. */
class CancelledState(@JvmField val cause: Throwable?)

/**
 * Resumes the waiting coroutine once; after cancel, or once resumed, later results are dropped.
 * getState is null while waiting, then the CancelledState or the result.
 */
class CallContinuation(private val waiting: Continuation<Any?>) : Continuation<Any?> {
  private var state: Any? = null
  private var done = false

  override val context: CoroutineContext get() = waiting.context

  @Synchronized fun getState(): Any? = state

  fun cancel(cause: Throwable?) {
    if (settle(CancelledState(cause))) waiting.resumeWith(Result.failure(cause ?: java.util.concurrent.CancellationException()))
  }

  override fun resumeWith(result: Result<Any?>) {
    if (settle(result)) waiting.resumeWith(result)
  }

  @Synchronized private fun settle(value: Any?): Boolean {
    if (done) return false
    done = true
    state = value
    return true
  }
}
