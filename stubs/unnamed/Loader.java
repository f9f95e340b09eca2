package unnamed;

import android.content.Context;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Stand-in: hands out one data store per key, made by the given factory on first use. The keys
 * are guarded by a coroutine mutex, so load suspends while another load holds it; a resumed
 * LoadContinuation comes back here with its saved arguments.
 */
public final class Loader {
    public final Mutex keysMutex = MutexKt.Mutex(false);
    public final HashMap<String, Object> stores = new HashMap<>();

    public final Object load(Context context, StoreFactory factory, String key, Continuation completion) {
        LoadContinuation frame;
        if (completion instanceof LoadContinuation && (((LoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoadContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoadContinuation(this, completion);
        }
        if (frame.label == 0) {
            frame.context = context;
            frame.factory = factory;
            frame.key = key;
            frame.keysMutex = keysMutex;
            frame.label = 1;
            Object locked = keysMutex.lock(null, frame);
            if (locked == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return locked;
            }
        } else {
            ResultKt.throwOnFailure(frame.result);
        }
        try {
            Object store = stores.get(frame.key);
            if (store == null) {
                store = frame.factory.create(frame.context, frame.key);
                stores.put(frame.key, store);
            }
            return store;
        } finally {
            frame.keysMutex.unlock(null);
        }
    }
}
