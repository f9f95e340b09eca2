/*
 * Turns a browse for one named service into a connected socket. Matching services are queued and
 * handed to the module together with the shared queue and flags; invoke then tries the addresses
 * it is given. The settled flag is claimed with compareAndSet before the promise is resolved or
 * rejected, so exactly one outcome settles it, and once it is claimed no further address is tried.
 * Settling posts a BrowseStopper to the main handler to end the browse.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

/**
 * Looks for the service that connectService names. Each match is queued and resolved in turn,
 * and invoke, given its addresses and port, connects; the first connection settles the promise
 * and ends the browse.
 */
public final class BrowseListener implements NsdManager.DiscoveryListener, Function2 {
    public final Promise promise;
    public final AtomicBoolean settled;
    public final NsdService module;
    public final String serviceName;
    public final ArrayDeque queue;
    public final AtomicBoolean resolving;

    public BrowseListener(Promise promise, AtomicBoolean settled, NsdService module, String serviceName, ArrayDeque queue, AtomicBoolean resolving) {
        this.promise = promise;
        this.settled = settled;
        this.module = module;
        this.serviceName = serviceName;
        this.queue = queue;
        this.resolving = resolving;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo info) {
        // Services are matched on their decoded name; any other service the same browse finds is
        // ignored.
        if (!NsdService.decodeServiceName(info.getServiceName()).equals(this.serviceName)) {
            return;
        }
        this.queue.addLast(info);
        // The listener itself goes along as the callback, with the shared queue, resolving and
        // settled flags.
        this.module.resolveFromQueue(this.queue, this.resolving, this.settled, this);
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        // A failed start rejects only if nothing settled the promise first; the browse is stopped
        // on the main handler.
        if (this.settled.compareAndSet(false, true)) {
            this.module.mainHandler.post(new BrowseStopper(this.module, 0));
            this.promise.reject(new CodedException("ERR_BROWSE", IdFormatter.concat(errorCode, "Couldn’t look for nearby notes. (", ")"), null));
        }
    }

    @Override
    public final Object invoke(Object addresses, Object port) {
        // Addresses are tried in list order; an empty list returns without settling, leaving the
        // promise to whatever settles it later.
        for (InetAddress address : (List<InetAddress>) addresses) {
            // Stops trying once something else has settled the promise.
            if (this.settled.get()) {
                return Unit.INSTANCE;
            }
            Socket socket = new Socket();
            try {
                // Blocks the calling thread for up to 5000 ms per address.
                socket.connect(new InetSocketAddress(address, ((Number) port).intValue()), 5000);
                // Only the first connection settles; one made after that is closed again.
                if (!this.settled.compareAndSet(false, true)) {
                    socket.close();
                    return Unit.INSTANCE;
                }
                // The browse is stopped first, then the socket is registered for its id, which
                // resolves the promise before the module is told the socket opened.
                this.module.mainHandler.post(new BrowseStopper(this.module, 0));
                String socketId = this.module.registerSocket(socket);
                this.promise.resolve(socketId);
                this.module.notifySocketOpened(this.module.getSockets().get(socketId), false, false);
                return Unit.INSTANCE;
            } catch (Exception e) {
                // An address that does not connect moves on to the next.
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public final void onServiceLost(NsdServiceInfo info) {
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }
}
