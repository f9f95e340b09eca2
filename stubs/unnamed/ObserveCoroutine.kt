// Stand-in for a library's group of coroutine bodies chosen by kind.
// Kind 6 (flow, node, direction): given the sink an upstream hands it, forwards the flow's values
// to it, velocities taken along the direction, and marks the node collecting meanwhile.
// Kind 7 (node, event, direction): calls the node's exit callback with the event along the direction.
// Kind 25 (block, state, owner, observer): once the lifecycle is not paused, runs the lifecycle-bound
// block with its ObserverState.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveCoroutine(
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  completion: kotlin.coroutines.Continuation<*>?,
  private val kind: Int,
) : suspend (Any?) -> Unit {
  private var fourth: Any? = null

  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
    this(first, second, third, completion, kind) {
    this.fourth = fourth
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(argument: Any?) {
    when (kind) {
      6 -> {
        val flow = first as FlowWrapper
        val node = second as ChannelFlowNode
        val direction = third as ScrollDirection
        val sink = argument as FlowCollector<Any?>
        node.collecting = true
        try {
          flow.source.collect { value -> sink.emit(if (value is EventRecord) value.along(direction) else value) }
        } finally {
          node.collecting = false
        }
      }
      7 -> {
        val node = first as ChannelFlowNode
        node.exitState.onState((second as EventRecord).along(third as ScrollDirection))
      }
      25 -> {
        val state = second as ObserverState
        state.job = kotlin.coroutines.coroutineContext[kotlinx.coroutines.Job]
        state.awaitResumed()
        (first as AnimationStateRef).run(state)
      }
      else -> throw IllegalArgumentException("Unknown kind $kind")
    }
  }
}
