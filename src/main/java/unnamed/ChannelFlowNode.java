/*
 * Collects an upstream flow through an ObserveCoroutine and launches coroutines on the node's
 * scope when a position is entered or an event record exits. flowCollect, onEnter and onExit all
 * read the inherited active flag, scrollDirection and scope. Nothing is collected or launched on
 * exit while scrollDirection is null. onEnter and onExit also skip the launch when enterState or
 * exitState already equals the matching marker in CollectionStates.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineStart;

public final class ChannelFlowNode extends ChannelFlowBase {
    public StateKey enterState;
    public StateKey exitState;
    public Upstream upstream;
    public boolean collecting;
    public boolean started;

    public ChannelFlowNode(Function1 canObserve, boolean active, Overflow overflow, ScrollDirection scrollDirection) {
        super(canObserve, active, overflow, scrollDirection);
    }

    @Override
    public final Object flowCollect(FlowWrapper flowWrapper, FlowWrapper collectorWrapper) {
        ScrollDirection scrollDirection = this.scrollDirection;
        // Without a scroll direction there is nothing to observe, so the call completes at once
        // with Unit and upstream is never collected.
        if (scrollDirection == null) {
            return Unit.INSTANCE;
        }
        Object collect = this.upstream.collect(new ObserveCoroutine(flowWrapper, this, scrollDirection, null, 6), collectorWrapper);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend until upstream finishes;
        // any other result is replaced with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public final boolean isCollecting() {
        return this.collecting;
    }

    @Override
    public final void onEnter(long position) {
        // Both checks must pass: an inactive node never launches, and an enterState already equal
        // to ENTER suppresses a second launch.
        if (this.active && !ObjectUtils.areEqual(this.enterState, CollectionStates.ENTER)) {
            // UNDISPATCHED runs the new coroutine on the calling thread until its first suspension
            // point, so its early work happens before onEnter returns.
            CloseFinallyKt.launch(getScope(), null, CoroutineStart.UNDISPATCHED, new EnterStateContinuation(this, position, null), 1);
        }
    }

    @Override
    public final void onExit(EventRecord eventRecord) {
        ScrollDirection scrollDirection;
        // The assignment to scrollDirection only runs once the first two checks pass, and a null
        // result also ends the call without launching.
        if (!this.active || ObjectUtils.areEqual(this.exitState, CollectionStates.EXIT) || (scrollDirection = this.scrollDirection) == null) {
            return;
        }
        CloseFinallyKt.launch(getScope(), null, CoroutineStart.UNDISPATCHED, new ObserveCoroutine(this, eventRecord, scrollDirection, null, 7), 1);
    }
}
