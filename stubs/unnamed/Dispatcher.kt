// Stand-in: a coroutine dispatcher that hands its work to another one.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class Dispatcher(private val target: CoroutineDispatcher) : CoroutineDispatcher() {
  override fun isDispatchNeeded(context: CoroutineContext): Boolean = target.isDispatchNeeded(context)

  override fun dispatch(context: CoroutineContext, block: Runnable) = target.dispatch(context, block)
}
