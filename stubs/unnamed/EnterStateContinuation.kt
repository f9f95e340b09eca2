// Stand-in for the coroutine body a flow node launches on entering: it calls the node's enter
// callback with the position. The completion argument is not kept: the coroutine builder that
// starts the body supplies it.
package unnamed

import kotlinx.coroutines.CoroutineScope

class EnterStateContinuation(
  private val node: ChannelFlowNode,
  private val position: Long,
  completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    node.enterState.onState(position)
  }
}
