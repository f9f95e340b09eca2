package unnamed

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of irohStart that the module launches (kind 26, the only one): puts the device online
 * and resolves the endpoint id, or rejects with the manager's error. The completion argument is
 * not kept: the coroutine builder supplies it.
 */
class ServiceContinuation(
  private val promise: Promise,
  private val module: NsdService,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // Only a CodedException rejects the promise; other exceptions, including a failed cast of
      // irohManager.value, leave it unsettled and propagate.
      promise.resolve((module.irohManager.value as IrohEndpointManager).goOnline())
    } catch (e: CodedException) {
      promise.reject(e)
    }
  }
}
