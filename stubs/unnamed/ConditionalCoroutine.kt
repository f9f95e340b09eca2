// Stand-in for the coroutine body launched after a state's availability check: kind 0 scrolls
// the state forward by one item, kind 1 back by one. The completion argument is not kept: the
// coroutine builder that starts the body supplies it.
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConditionalCoroutine(
  private val state: StateSource,
  completion: kotlin.coroutines.Continuation<*>?,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (kind == 0) state.scrollToItem(state.firstVisibleIndex + 1) else state.scrollToItem(state.firstVisibleIndex - 1)
  }
}
