/*
 * Reports the outcome of one network service registration back to the caller that asked to publish
 * this device. The listener shares the NsdService lock with its owner, to clear its own
 * registration handle and to take any publish that was queued. Success and failure settle the
 * publish request's promise; unregistration starts the queued publish.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    public final DevicePublish publish;
    public final NsdService service;

    public NsdRegistrationListener(DevicePublish publish, NsdService nearbyModule) {
        this.publish = publish;
        this.service = nearbyModule;
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        info.getClass();
        NsdService nearbyModule = this.service;
        // publishRegistration is cleared only if it still refers to this listener, so a failure
        // here does not clear a newer registration.
        synchronized (nearbyModule.lock) {
            if (nearbyModule.publishRegistration == this) {
                nearbyModule.publishRegistration = null;
            }
        }

        Promise promise = this.publish.promise;
        if (promise != null) {
            // The rejection message includes the platform's errorCode, so callers can tell failure
            // causes apart.
            promise.reject(new CodedException("ERR_DEVICE", IdFormatter.concat(errorCode, "Couldn’t make this device visible nearby. (", ")"), null));
        }
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo info) {
        info.getClass();
        Promise promise = this.publish.promise;
        if (promise != null) {
            // Success resolves with null; no service details are passed back.
            promise.resolve((Object) null);
        }
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo info) {
        info.getClass();
        NsdService nearbyModule = this.service;
        DevicePublish publish;
        synchronized (nearbyModule.lock) {
            // A publish that was queued while the old registration was still active is taken and
            // cleared, so it runs only once.
            publish = nearbyModule.devicePublish;
            nearbyModule.devicePublish = null;
            // Published under the lock, so a stop cannot run between taking and registering it.
            if (publish != null) {
                this.service.publishDevice(publish);
            }
        }
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        info.getClass();
    }
}
