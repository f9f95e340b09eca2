/*
 * Handles the outcome of one NSD resolve. A success with a host hands a one-element host list and
 * the port to block. Success and failure alike clear busy and ask the module to resolve from the
 * same queue, so the shared queue, flags and block pass unchanged from one resolve to the next.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

/**
 * Resolves one queued service before Android 14: its host and port go to block, then the next
 * queued service is resolved.
 */
public final class ResolveListener implements NsdManager.ResolveListener {
    public final ArrayDeque queue;
    public final NsdService module;
    public final AtomicBoolean busy;
    public final AtomicBoolean cancelled;
    public final Function2 block;

    public ResolveListener(ArrayDeque queue, NsdService module, AtomicBoolean busy, AtomicBoolean cancelled, Function2 block) {
        this.queue = queue;
        this.module = module;
        this.busy = busy;
        this.cancelled = cancelled;
        this.block = block;
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo info) {
        // A resolved service without a host is dropped, but the queue still moves on.
        if (info.getHost() != null) {
            this.block.invoke(Collections.singletonList(info.getHost()), info.getPort());
        }
        this.busy.set(false);
        this.module.resolveFromQueue(this.queue, this.busy, this.cancelled, this.block);
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo info, int errorCode) {
        // The error code is ignored, and the failed service is not queued again here.
        this.busy.set(false);
        this.module.resolveFromQueue(this.queue, this.busy, this.cancelled, this.block);
    }
}
