// Stand-in for kotlinx.coroutines' flow fused with a context and a buffer: collecting it collects
// the upstream state through the real buffer and flowOn operators.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class FusedFlow private constructor(private val flow: Flow<Any?>) : ValueFlow {
  constructor(upstream: FlowWrapper, scope: ChannelScope, capacity: Int, overflowStrategy: BufferOverflow) :
    this(fused(upstream.source, scope, capacity, overflowStrategy))

  override fun fuse(scope: ChannelScope, capacity: Int, overflowStrategy: BufferOverflow): ValueFlow =
    FusedFlow(fused(flow, scope, capacity, overflowStrategy))

  override fun collect(collector: FlowCollector<Any?>, continuation: CompletionContinuation): Any? {
    val body: suspend () -> Any? = { flow.collect(collector) }
    return body.startCoroutineUninterceptedOrReturn(continuation)
  }

  private companion object {
    // -3 asks for the default buffer, -2 the default size, -1 conflation (latest value only).
    fun fused(flow: Flow<Any?>, scope: ChannelScope, capacity: Int, overflowStrategy: BufferOverflow): Flow<Any?> {
      val buffered = when (capacity) {
        Channel.CONFLATED -> flow.conflate()
        -3 -> flow.buffer(Channel.BUFFERED, overflowStrategy)
        else -> flow.buffer(capacity, overflowStrategy)
      }
      return buffered.flowOn(scope)
    }
  }
}
