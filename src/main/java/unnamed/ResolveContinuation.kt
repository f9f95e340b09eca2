package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of irohConnect that the module launches: connects to the endpoint [nodeId] within
 * [timeoutMillis] and resolves the new socket's id, or rejects with the manager's error.
 */
class ResolveContinuation(
  private val promise: Promise,
  private val module: NsdService,
  private val nodeId: String,
  private val timeoutMillis: Int,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Only a CodedException rejects the promise. Any other exception leaves it unsettled and
   * propagates to the coroutine.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      promise.resolve((module.irohManager.value as IrohEndpointManager).connectToOwner(nodeId, timeoutMillis.toLong()))
    } catch (e: CodedException) {
      promise.reject(e)
    }
  }
}
