package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.Collections;

/**
 * Resolves one browsed device before Android 14: its host, port and attributes report the device;
 * a failed resolve lets the next queued device resolve.
 */
public final class ConnectResolveListener implements NsdManager.ResolveListener {
    public final NsdService module;
    public final NsdServiceInfo info;

    public ConnectResolveListener(NsdService module, NsdServiceInfo info) {
        this.module = module;
        this.info = info;
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo resolved) {
        // A resolved service without a host reports an empty address list rather than null.
        NsdService.onServiceResolved(this.module, resolved, resolved.getHost() != null ? Collections.singletonList(resolved.getHost()) : Collections.emptyList(), resolved.getPort(), resolved.getAttributes());
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo info, int errorCode) {
        // Lets the next queued device resolve, so one failed resolve does not stall the browse.
        NsdService.finishResolving(this.module);
    }
}
