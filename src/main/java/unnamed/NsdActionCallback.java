/*
 * Handles six network-service-discovery requests for NsdService, each given an argument array and
 * a Promise and chosen by the action code. Codes 0 and 2 launch coroutines on the module scope and
 * code 1 starts a daemon thread. Code 3 opens a server socket and registers it as an
 * "_elrania._tcp" service. Code 4 browses for that type with a timeout, and the default code
 * publishes an "_elrania-device._tcp" entry with attributes. Module fields such as
 * advertiseSocket, browseListener, publishSocket and publishRegistration keep the current sockets
 * and listeners so that later requests can stop or replace them.
 */
package unnamed;

import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

public final class NsdActionCallback implements Function2 {
    public final int action;
    public final NsdService module;

    public NsdActionCallback(NsdService module, int action) {
        this.action = action;
        this.module = module;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object argsObject, Object promiseObject) {
        int i = this.action;
        NsdService module = this.module;
        switch (i) {
            case 0: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                // Calling getClass() on each argument throws NullPointerException at once if the
                // caller passed null.
                args.getClass();
                promise.getClass();
                CloseFinallyKt.launch(module.scope, null, null, new ServiceContinuation(promise, module, null, 26), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                args.getClass();
                promise.getClass();
                String name = (String) args[0];
                // The port arrives as any Number, such as a Double from the bridge, and is
                // narrowed with intValue, so 8080.0 becomes 8080.
                int port = ((Number) args[1]).intValue();
                Thread thread = new Thread(new TaskRunnable(port, module, name, promise));
                // As a daemon thread it does not keep the process alive on its own.
                thread.setDaemon(true);
                thread.start();
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                args.getClass();
                promise.getClass();
                String name = (String) args[0];
                int timeoutMillis = ((Number) args[1]).intValue();
                CloseFinallyKt.launch(module.scope, null, null, new ResolveContinuation(promise, module, name, timeoutMillis, null), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                args.getClass();
                promise.getClass();
                String serviceName = (String) args[0];
                // Stops any current advertisement before a new socket is opened.
                module.stopAdvertising();
                ServerSocket serverSocket;
                try {
                    // Port 0 lets the system pick a free port; getLocalPort later copies that port
                    // into the service record.
                    serverSocket = new ServerSocket(0);
                } catch (Exception e) {
                    promise.reject(new CodedException("ERR_HOST", "Couldn’t start sharing on this device.", e));
                    return Unit.INSTANCE;
                }
                module.advertiseSocket = serverSocket;
                module.acquireMulticastLock();
                Thread thread = new Thread(new SocketAcceptRunnable(serverSocket, module, 0));
                thread.setDaemon(true);
                thread.start();
                NsdServiceInfo nsdServiceInfo = new NsdServiceInfo();
                nsdServiceInfo.setServiceName(serviceName);
                nsdServiceInfo.setServiceType("_elrania._tcp");
                nsdServiceInfo.setPort(serverSocket.getLocalPort());
                // The settled flag is created per request and shared with the registration
                // listener, and this method rejects only if its compareAndSet flips it from false
                // to true.
                AtomicBoolean settled = new AtomicBoolean(false);
                AdvertiseRegistrationListener advertiseRegistration = new AdvertiseRegistrationListener(settled, promise, serverSocket, module);
                module.advertiseRegistration = advertiseRegistration;
                try {
                    // Protocol 1 is NsdManager.PROTOCOL_DNS_SD; the result is reported later
                    // through advertiseRegistration.
                    module.getNsdManager().registerService(nsdServiceInfo, 1, advertiseRegistration);
                } catch (Exception e) {
                    // registerService threw, so the stored listener is dropped and the socket is
                    // torn down, and the promise is rejected only if it is not yet settled.
                    module.advertiseRegistration = null;
                    module.stopAdvertising();
                    if (settled.compareAndSet(false, true)) {
                        promise.reject(new CodedException("ERR_HOST", "Couldn’t start sharing on this device.", e));
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                args.getClass();
                promise.getClass();
                String serviceName = (String) args[0];
                int timeoutMs = ((Number) args[1]).intValue();
                Handler handler = module.mainHandler;
                BrowseListener browseListener = module.browseListener;
                // Any earlier browse is stopped first, and exceptions from stopping are swallowed
                // so that they cannot stop a new browse from starting.
                if (browseListener != null) {
                    try {
                        module.getNsdManager().stopServiceDiscovery(browseListener);
                    } catch (Exception ignored) {
                    }
                }
                module.browseListener = null;
                module.acquireMulticastLock();
                AtomicBoolean settled = new AtomicBoolean(false);
                AtomicBoolean resolving = new AtomicBoolean(false);
                // The queue and the resolving flag are only created here and handed to the
                // listener, which owns them from then on.
                ArrayDeque serviceQueue = new ArrayDeque();
                BrowseListener newListener = new BrowseListener(promise, settled, module, serviceName, serviceQueue, resolving);
                module.browseListener = newListener;
                try {
                    module.getNsdManager().discoverServices("_elrania._tcp", 1, newListener);
                } catch (Exception e) {
                    module.browseListener = null;
                    if (settled.compareAndSet(false, true)) {
                        // On a synchronous failure BrowseStopper is posted to the main handler and
                        // the promise is rejected, both only if nothing has settled it yet.
                        handler.post(new BrowseStopper(module, 0));
                        promise.reject(new CodedException("ERR_BROWSE", "Couldn’t look for nearby notes.", e));
                    }
                    return Unit.INSTANCE;
                }
                // The timeout is scheduled only after discoverServices returned normally and
                // shares the same settled flag; a timeoutMs of 5000 runs BrowseTimeout five
                // seconds later on the main handler.
                handler.postDelayed(new BrowseTimeout(promise, settled, module, 7), timeoutMs);
                return Unit.INSTANCE;
            }
            default: {
                Object[] args = (Object[]) argsObject;
                Promise promise = (Promise) promiseObject;
                args.getClass();
                promise.getClass();
                String serviceName = (String) args[0];
                String deviceName = (String) args[1];
                boolean booleanValue = ((Boolean) args[2]).booleanValue();
                Object lock = module.lock;
                // The whole publish runs under module.lock, so concurrent publish calls cannot
                // both create a publishSocket or interleave their changes to publishRegistration
                // and devicePublish.
                synchronized (lock) {
                    // publishedName is updated before the socket is created, so it stays set even
                    // when the request is rejected for a socket failure.
                    module.publishedName = serviceName;
                    // The device socket and its accept thread are created only once and then
                    // reused by every later publish.
                    if (module.publishSocket == null) {
                        ServerSocket serverSocket;
                        try {
                            serverSocket = new ServerSocket(0);
                        } catch (Exception e) {
                            promise.reject(new CodedException("ERR_DEVICE", "Couldn’t make this device visible nearby.", e));
                            return Unit.INSTANCE;
                        }
                        module.publishSocket = serverSocket;
                        Thread thread = new Thread(new SocketAcceptRunnable(serverSocket, module, 1));
                        thread.setDaemon(true);
                        thread.start();
                    }
                    module.acquireMulticastLock();
                    NsdServiceInfo nsdServiceInfo = new NsdServiceInfo();
                    nsdServiceInfo.setServiceName(serviceName);
                    nsdServiceInfo.setServiceType("_elrania-device._tcp");
                    ServerSocket publishSocket = module.publishSocket;
                    publishSocket.getClass();
                    nsdServiceInfo.setPort(publishSocket.getLocalPort());
                    // The service attributes are "n" for the device name, "s" set to "1" only when
                    // args[2] is true, and "v" set to "3".
                    nsdServiceInfo.setAttribute("n", deviceName);
                    if (booleanValue) {
                        nsdServiceInfo.setAttribute("s", "1");
                    }
                    nsdServiceInfo.setAttribute("v", "3");
                    NsdRegistrationListener registrationListener = module.publishRegistration;
                    DevicePublish devicePublish = new DevicePublish(nsdServiceInfo, promise);
                    // With no current registration the new entry is published at once.
                    if (registrationListener == null) {
                        module.publishDevice(devicePublish);
                    } else {
                        // A registration exists, so any earlier pending publish is resolved with
                        // null and the new request waits in devicePublish while the current
                        // registration is unregistered.
                        DevicePublish previousPublish = module.devicePublish;
                        if (previousPublish != null) {
                            Promise previousPromise = previousPublish.promise;
                            if (previousPromise != null) {
                                previousPromise.resolve((Object) null);
                            }
                        }
                        module.devicePublish = devicePublish;
                        module.publishRegistration = null;
                        try {
                            module.getNsdManager().unregisterService(registrationListener);
                        } catch (Exception e) {
                            // If unregistering throws, the waiting request is cleared and
                            // published directly so its promise is still answered.
                            module.devicePublish = null;
                            module.publishDevice(devicePublish);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
