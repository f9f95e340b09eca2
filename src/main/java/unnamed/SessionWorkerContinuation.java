package unnamed;

import androidx.glance.session.SessionWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This is the continuation state for a suspend call on SessionWorker.
 */
public final class SessionWorkerContinuation extends ContinuationImpl {
    public Object input;
    public int resultState;
    public Object result;
    public int label;
    public final SessionWorker worker;

    public SessionWorkerContinuation(SessionWorker sessionWorker, Continuation continuation) {
        super(continuation);
        this.worker = sessionWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells doWork that this call is a resume. doWork then clears
        // the bit before it goes on.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
