package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import expo.modules.kotlin.exception.CodedException;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    public final DevicePublish module;
    public final NearbyModule service;

    public NsdRegistrationListener(DevicePublish publish, NearbyModule nearbyModule) {
        this.module = publish;
        this.service = nearbyModule;
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        info.getClass();
        NearbyModule nearbyModule = this.service;
        synchronized (nearbyModule.lock) {
            if (nearbyModule.publishRegistration == this) {
                nearbyModule.publishRegistration = null;
            }
        }

        ModulePromise publish = (ModulePromise) module.promise;
        if (publish != null) {
            publish.reject(new CodedException("ERR_DEVICE", IdFormatter.concat(errorCode, "Couldn’t make this device visible nearby. (", ")"), null));
        }
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo info) {
        info.getClass();
        ModulePromise publish = (ModulePromise) module.promise;
        if (publish != null) {
            publish.resolve((Object) null);
        }
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo info) {
        info.getClass();
        NearbyModule nearbyModule = this.service;
        DevicePublish publish;
        synchronized (nearbyModule.lock) {
            publish = nearbyModule.devicePublish;
            nearbyModule.devicePublish = null;
        }

        if (publish != null) {
            this.service.publishDevice(publish);
        }
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        info.getClass();
    }
}
