package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Resolves one browsed device on Android 14+: its first update reports the device; a failed
 * registration lets the next queued device resolve.
 */
public final class DeviceInfoCallback implements NsdManager.ServiceInfoCallback {
    public final NsdService module;
    public final NsdServiceInfo info;

    public DeviceInfoCallback(NsdService module, NsdServiceInfo info) {
        this.module = module;
        this.info = info;
    }

    @Override
    public final void onServiceUpdated(NsdServiceInfo updated) {
        // One update is all a resolve needs, so the callback is unregistered before it is used.
        try {
            // A failure to unregister is ignored, so the resolve result below is still reported.
            this.module.getNsdManager().unregisterServiceInfoCallback(this);
        } catch (Exception ignored) {
        }
        NsdService.onServiceResolved(this.module, this.info, updated.getHostAddresses(), updated.getPort(), updated.getAttributes());
    }

    @Override
    public final void onServiceInfoCallbackRegistrationFailed(int errorCode) {
        // A failed registration brings no update, so without this call the next queued device
        // would never be resolved.
        NsdService.finishResolving(this.module);
    }

    @Override
    public final void onServiceLost() {
    }

    @Override
    public final void onServiceInfoCallbackUnregistered() {
    }
}
