/*
 * Keeps the module's map of nearby devices in step with an ongoing browse. Found services are
 * keyed by their decoded name and added with putIfAbsent, so a device seen again keeps its
 * existing entry, then passed to enqueueService. Lost ones are removed, and a device event with
 * gone set to true is sent for them.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Browses for other devices: each one found (this device's own registration aside) is tracked by
 * its id and queued to resolve; one that is lost is dropped and reported gone.
 */
public final class DiscoveryListener implements NsdManager.DiscoveryListener {
    public final NsdService module;

    public DiscoveryListener(NsdService module) {
        this.module = module;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo info) {
        String id = NsdService.decodeServiceName(info.getServiceName());
        // Skips the name this device publishes under, so it never lists itself.
        if (id.equals(this.module.publishedName)) {
            return;
        }
        this.module.getResolvedServices().putIfAbsent(id, new ResolvedEntry(info));
        NsdService.enqueueService(this.module, info);
    }

    @Override
    public final void onServiceLost(NsdServiceInfo info) {
        String id = NsdService.decodeServiceName(info.getServiceName());
        // Only ids still in the map are reported, so losing an unknown or already removed id sends
        // nothing.
        if (this.module.getResolvedServices().remove(id) != null) {
            this.module.sendEvent("device", MapsKt.mapOf(TuplesKt.to("id", id), TuplesKt.to("gone", true)));
        }
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        // Clears the session only if it is still this listener, so a newer browse started since is
        // left alone; the multicast lock is then released if idle.
        if (this.module.discoverySession == this) {
            this.module.discoverySession = null;
        }
        this.module.releaseMulticastLockIfIdle();
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }
}
