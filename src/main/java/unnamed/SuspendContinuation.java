/*
 * Holds the state of a suspended SuspendWorker.execute call between resumptions. invokeSuspend
 * stores the resume result, sets the sign bit of label, and calls execute again with this
 * continuation as its only non-null argument.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendWorker owner;

    public SuspendContinuation(SuspendWorker owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, false, this);
    }

    public NotificationPoster poster;
    public boolean started;
    public SuspendState callback;
    public Context context;
}
