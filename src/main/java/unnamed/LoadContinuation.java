/*
 * Holds the state of a suspended Loader.load call: context, factory, key, mutex and the last
 * result are kept across suspension, and label records where to continue.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LoadContinuation extends ContinuationImpl {
    public Context context;
    public StoreFactory factory;
    public String key;
    public Mutex keysMutex;
    public Object result;
    public int label;
    public final Loader loader;

    public LoadContinuation(Loader loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so load reuses this continuation and
        // carries on from its saved label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, null, null, this);
    }
}
