package unnamed;

import android.net.nsd.NsdServiceInfo;

import expo.modules.kotlin.Promise;

/**
 * A device registration to make, with the promise of the startDevice call that asked for it.
 */
public final class DevicePublish {
    public final NsdServiceInfo serviceInfo;
    /**
     * Kept beside the service info so the registration's outcome can settle the call that asked
     * for it.
     */
    public final Promise promise;

    public DevicePublish(NsdServiceInfo serviceInfo, Promise promise) {
        this.serviceInfo = serviceInfo;
        this.promise = promise;
    }
}
