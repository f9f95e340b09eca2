package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

/**
 * Resolves one queued service on Android 14+: its first update hands the addresses and port to
 * block, then the next queued service is resolved.
 */
public final class ServiceInfoCallback implements NsdManager.ServiceInfoCallback {
    public final ArrayDeque queue;
    public final NsdService module;
    public final AtomicBoolean busy;
    /**
     * cancelled is not read here; it is only handed on to resolveFromQueue.
     */
    public final AtomicBoolean cancelled;
    public final Function2 block;

    public ServiceInfoCallback(ArrayDeque queue, NsdService module, AtomicBoolean busy, AtomicBoolean cancelled, Function2 block) {
        this.queue = queue;
        this.module = module;
        this.busy = busy;
        this.cancelled = cancelled;
        this.block = block;
    }

    @Override
    public final void onServiceUpdated(NsdServiceInfo info) {
        // One update is all a resolve needs, so the callback is unregistered before it is used.
        try {
            // A failed unregister is ignored, so the result is still delivered and the queue still
            // advances.
            this.module.getNsdManager().unregisterServiceInfoCallback(this);
        } catch (Exception ignored) {
        }
        this.block.invoke(info.getHostAddresses(), info.getPort());
        // If block throws, busy stays set and the next service is not resolved.
        this.busy.set(false);
        this.module.resolveFromQueue(this.queue, this.busy, this.cancelled, this.block);
    }

    @Override
    public final void onServiceInfoCallbackRegistrationFailed(int errorCode) {
        // On failure the service is skipped without calling block, and the queue moves on.
        this.busy.set(false);
        this.module.resolveFromQueue(this.queue, this.busy, this.cancelled, this.block);
    }

    @Override
    public final void onServiceLost() {
    }

    @Override
    public final void onServiceInfoCallbackUnregistered() {
    }
}
