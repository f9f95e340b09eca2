// Stand-in for a library's flow node: it is active or not, observes along a direction, and
// launches its work in its own coroutine scope.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ChannelFlowBase(
  @JvmField val canObserve: Function1<*, *>,
  @JvmField var active: Boolean,
  @JvmField val overflow: Overflow?,
  @JvmField var scrollDirection: ScrollDirection?,
) {
  private var scope: CoroutineScope? = null

  /** The node's scope, created on first use. */
  fun getScope(): CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope = it }

  abstract fun flowCollect(flowWrapper: FlowWrapper, collectorWrapper: FlowWrapper): Any?

  abstract fun isCollecting(): Boolean

  abstract fun onEnter(position: Long)

  abstract fun onExit(event: EventRecord)
}
