// Stand-in for kotlinx.coroutines' fusible flow: a flow that can take a context and a buffer.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector

interface ValueFlow {
  /** Collects the values into collector; returns the suspension marker while suspended. */
  fun collect(collector: FlowCollector<Any?>, continuation: CompletionContinuation): Any?

  /** This flow run in the context, through a buffer of the capacity with the overflow strategy. */
  fun fuse(scope: ChannelScope, capacity: Int, overflowStrategy: BufferOverflow): ValueFlow
}
