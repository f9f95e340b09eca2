/*
 * Routes calls to an NsdService by index. Index 0 opens a TCP socket and registers it; 1 launches
 * work tied to a promise; 2 sends and 3 closes by socket id; 4 stops advertising; 5 tears down
 * publishing; 6 starts DNS-SD discovery; 7 tears discovery down. Any other index only obtains the
 * Iroh manager. Ids starting with "i" address the IrohEndpointManager's sockets, and all other ids
 * address the module's own socket map. Any throwable, checked ones included, leaves through
 * rethrow without wrapping.
 */
package unnamed;

import android.net.nsd.NsdManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServiceDispatcher implements Function1 {
    public final int index;
    public final NsdService service;

    public ServiceDispatcher(NsdService module, int index) {
        this.index = index;
        this.service = module;
    }

    public final Object invoke(Object arguments) {
        int i = this.index;
        NsdService module = this.service;
        try {
            switch (i) {
                case 0:
                    Object[] connectArgs = (Object[]) arguments;
                    NullChecks.checkNotNull(connectArgs);
                    Object hostArg = connectArgs[0];
                    int port = ((Number) connectArgs[1]).intValue();
                    String host = (String) hostArg;
                    Socket socket = new Socket();
                    try {
                        // The host is resolved with InetAddress.getByName on the calling thread,
                        // and the connect gives up after 5000 ms.
                        socket.connect(new InetSocketAddress(InetAddress.getByName(host), port), 5000);
                    } catch (Exception e) {
                        // A failed connect closes the socket before the error goes on.
                        socket.close();
                        throw e;
                    }
                    // The entry is read back by the returned id, and the null check requires that
                    // registerSocket stored it under that id.
                    String socketId = module.registerSocket(socket);
                    Object entry = module.getSockets().get(socketId);
                    NullChecks.checkNotNull(entry);
                    module.notifySocketOpened((SocketEntry) entry, false, false);
                    return socketId;
                case 1:
                    Object[] onlineArgs = (Object[]) arguments;
                    NullChecks.checkNotNull(onlineArgs);
                    expo.modules.kotlin.Promise pendingCall = (expo.modules.kotlin.Promise) onlineArgs[0];
                    // The promise is handed to the continuation launched on the module's scope,
                    // and the launch result is returned.
                    return CloseFinallyKt.launch(module.scope, null, null, new ServiceContinuation(pendingCall, module, null, 26), 3);
                case 2:
                    Object[] sendArgs = (Object[]) arguments;
                    NullChecks.checkNotNull(sendArgs);
                    Object idArg = sendArgs[0];
                    ByteData byteData = (ByteData) sendArgs[1];
                    String sendId = (String) idArg;
                    // The prefix test is case-sensitive, so only a lowercase "i" selects the Iroh
                    // path. An unknown id, or a handle without a writer, still consumes the stream
                    // but sends nothing.
                    if (StringExt.startsWith(sendId, "i", false)) {
                        int length = ((Number) byteData.stream.size.getValue()).intValue();
                        byte[] bytes = new byte[length];
                        byteData.stream.read(bytes, 0, length);
                        IrohEndpointManager irohEndpointManager = (IrohEndpointManager) module.irohManager.getValue();
                        irohEndpointManager.getClass();
                        SocketHandle socketHandle = irohEndpointManager.sockets.get(sendId);
                        if (socketHandle != null) {
                            ByteWriter writer = socketHandle.writer;
                            if (writer != null) {
                                writer.write(bytes);
                            }
                        }
                    } else {
                        SocketEntry socketEntry = module.getSockets().get(sendId);
                        if (socketEntry != null) {
                            // Bytes are read only when the socket id is known. The write itself
                            // runs on the entry's executor rather than the calling thread.
                            int length = ((Number) byteData.stream.size.getValue()).intValue();
                            byte[] bytes = new byte[length];
                            byteData.stream.read(bytes, 0, length);
                            socketEntry.executor.execute(new SocketWriteTask(socketEntry, module, bytes, 3));
                        }
                    }
                    return Unit.INSTANCE;
                case 3:
                    Object[] closeArgs = (Object[]) arguments;
                    NullChecks.checkNotNull(closeArgs);
                    String closeId = (String) closeArgs[0];
                    if (StringExt.startsWith(closeId, "i", false)) {
                        IrohEndpointManager irohEndpointManager2 = (IrohEndpointManager) module.irohManager.getValue();
                        irohEndpointManager2.getClass();
                        SocketHandle socketHandle2 = irohEndpointManager2.sockets.get(closeId);
                        if (socketHandle2 != null) {
                            // Closing an Iroh socket requires its writer to be present. The close
                            // itself runs as a task on the endpoint's scope.
                            NullChecks.checkNotNull(socketHandle2.writer);
                            CloseFinallyKt.launch(socketHandle2.endpoint.scope, null, null, new TaskBlock(11, null, socketHandle2), 3);
                        }
                    } else {
                        module.closeSocket(closeId, null);
                    }
                    return Unit.INSTANCE;
                case 4:
                    NullChecks.checkNotNull((Object[]) arguments);
                    module.stopAdvertising();
                    return Unit.INSTANCE;
                case 5:
                    NullChecks.checkNotNull((Object[]) arguments);
                    NsdService.teardownPublish(module);
                    return Unit.INSTANCE;
                case 6:
                    NullChecks.checkNotNull((Object[]) arguments);
                    // Discovery starts only when no session exists, so repeated calls while
                    // discovering do nothing.
                    if (module.discoverySession == null) {
                        module.acquireMulticastLock();
                        DiscoveryListener discoveryListener = new DiscoveryListener(module);
                        module.discoverySession = discoveryListener;
                        try {
                            module.getNsdManager().discoverServices("_elrania-device._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
                        } catch (Exception e) {
                            // Clearing the session after a failed start lets a later call try
                            // again.
                            module.discoverySession = null;
                            return Unit.INSTANCE;
                        }
                        // The retry runnable is scheduled 5000 ms later, and only after
                        // discoverServices returned without throwing.
                        module.mainHandler.postDelayed(module.resolveRetry, 5000);
                    }
                    return Unit.INSTANCE;
                case 7:
                    NullChecks.checkNotNull((Object[]) arguments);
                    NsdService.teardownDiscovery(module);
                    return Unit.INSTANCE;
                default:
                    NullChecks.checkNotNull((Object[]) arguments);
                    ((IrohEndpointManager) module.irohManager.getValue()).getClass();
                    return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Passes checked exceptions such as the IOException of Socket.connect on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
