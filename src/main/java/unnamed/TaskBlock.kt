package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes an iroh socket on its manager's scope (kind 11, the only one).
 */
internal class TaskBlock(
  @Suppress("UNUSED_PARAMETER") kind: Int,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  private val handle: SocketHandle,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // This closes with no reason; a handle that is already closed returns from close without
    // emitting again.
    handle.close(null)
  }
}
