/*
 * Exposes a StateFlow through the app's flow interfaces. collect and getValue pass straight to the
 * wrapped source, and fuse either returns this wrapper unchanged or wraps it in a FusedFlow.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowWrapper implements SharedSource, ValueFlow, StateValue {
    public final StateFlow source;

    public FlowWrapper(StateFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, CompletionContinuation completionContinuation) {
        this.source.collect(collector, completionContinuation);
        // This method returns COROUTINE_SUSPENDED after source.collect returns, whatever that call
        // returned.
        return SuspendState.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }

    @Override
    public final ValueFlow fuse(ChannelScope channelScope, int capacity, BufferOverflow overflowStrategy) {
        // Only these pairings return this wrapper. Capacity 0, 1 or -2 with DROP_OLDEST, or 0 or
        // -3 with SUSPEND, qualify. Any other pairing builds a FusedFlow over this wrapper. For
        // example, capacity 1 with DROP_OLDEST returns this, while capacity 1 with SUSPEND creates
        // a FusedFlow.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflowStrategy == BufferOverflow.DROP_OLDEST
                || (capacity == 0 || capacity == -3) && overflowStrategy == BufferOverflow.SUSPEND) {
            return this;
        }
        return new FusedFlow(this, channelScope, capacity, overflowStrategy);
    }
}
