package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * The registration of a hosted service: host's promise resolves with the name it was registered
 * under (the network may have changed it) and its port; a failed registration stops the hosting.
 */
public final class AdvertiseRegistrationListener implements NsdManager.RegistrationListener {
    public final AtomicBoolean settled;
    public final Promise promise;
    public final ServerSocket serverSocket;
    public final NsdService module;

    public AdvertiseRegistrationListener(AtomicBoolean settled, Promise promise, ServerSocket serverSocket, NsdService module) {
        this.settled = settled;
        this.promise = promise;
        this.serverSocket = serverSocket;
        this.module = module;
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo info) {
        // settled is shared with whoever else holds it, so only the first outcome settles the
        // promise.
        if (this.settled.compareAndSet(false, true)) {
            // The port is read from the server socket, not from info.
            this.promise.resolve(MapsKt.mapOf(TuplesKt.to("name", info.getServiceName()), TuplesKt.to("port", this.serverSocket.getLocalPort())));
        }
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        // Only a registration that is still the module's own tears the hosting down.
        if (this.module.advertiseRegistration == this) {
            this.module.advertiseRegistration = null;
            this.module.stopAdvertising();
        }
        // A promise that is already settled is left alone even after a failure.
        if (this.settled.compareAndSet(false, true)) {
            this.promise.reject(new CodedException("ERR_HOST", IdFormatter.concat(errorCode, "Couldn’t start sharing on this device. (", ")"), null));
        }
    }

    /**
     * Unregistration outcomes settle nothing.
     */
    @Override
    public final void onServiceUnregistered(NsdServiceInfo info) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
    }
}
