package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one action picked by index; argument shapes differ per index and all arrive
 * as an Object array.
 */
public final /* synthetic */ class ServiceDispatcher implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ NsdService service;

    public /* synthetic */ ServiceDispatcher(NsdService module, int i) {
        this.index = i;
        this.service = module;
    }

    public final Object invoke(Object obj) {
        int i = this.index;
        NsdService module = this.service;
        try {
            switch (i) {
                case 0:
                    // Expects a host string and a port number; the connect waits at most 5000 ms
                    // before throwing.
                    Object[] objArr = (Object[]) obj;
                    NullChecks.checkNotNull(objArr);
                    Object obj2 = objArr[0];
                    int intValue = ((Number) objArr[1]).intValue();
                    String str = (String) obj2;
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress(InetAddress.getByName(str), intValue), 5000);
                    } catch (Exception e) {
                        // A failed connect closes the socket before the error goes on.
                        socket.close();
                        throw e;
                    }
                    // The entry must be looked up after registering, since notifySocketOpened
                    // takes the stored entry, not the raw socket.
                    String registerSocket = module.registerSocket(socket);
                    Object obj3 = module.getSockets().get(registerSocket);
                    NullChecks.checkNotNull(obj3);
                    module.notifySocketOpened((SocketEntry) obj3, false, false);
                    return registerSocket;
                case 1:
                    Object[] objArr1 = (Object[]) obj;
                    NullChecks.checkNotNull(objArr1);
                    expo.modules.kotlin.Promise pendingCall = (expo.modules.kotlin.Promise) objArr1[0];
                    return CloseFinallyKt.launch(module.scope, null, null, new ServiceContinuation(pendingCall, module, null, 26), 3);
                case 2:
                    Object[] objArr2 = (Object[]) obj;
                    NullChecks.checkNotNull(objArr2);
                    Object obj4 = objArr2[0];
                    ByteData byteData = (ByteData) objArr2[1];
                    String str2 = (String) obj4;
                    // Ids starting with "i" go to the endpoint manager's sockets; all others go to
                    // the module's own socket map.
                    if (StringExt.startsWith(str2, "i", false)) {
                        // The whole stream is read at once, sized by its reported length, before
                        // the write is handed off.
                        int intValue2 = ((Number) byteData.stream.size.getValue()).intValue();
                        byte[] bArr = new byte[intValue2];
                        byteData.stream.read(bArr, 0, intValue2);
                        IrohEndpointManager irohEndpointManager = (IrohEndpointManager) module.irohManager.getValue();
                        irohEndpointManager.getClass();
                        SocketHandle socketHandle = irohEndpointManager.sockets.get(str2);
                        // An unknown id or a handle without a writer drops the bytes silently and
                        // still returns Unit.
                        if (socketHandle != null) {
                            ByteWriter writer = socketHandle.writer;
                            if (writer != null) {
                                writer.write(bArr);
                            }
                        }
                    } else {
                        SocketEntry socketEntry = module.getSockets().get(str2);
                        if (socketEntry != null) {
                            int intValue3 = ((Number) byteData.stream.size.getValue()).intValue();
                            byte[] bArr2 = new byte[intValue3];
                            byteData.stream.read(bArr2, 0, intValue3);
                            // Writes run on the entry's own executor, so sends on one socket keep
                            // their order.
                            socketEntry.executor.execute(new SocketWriteTask(socketEntry, module, bArr2, 3));
                        }
                    }
                    return Unit.INSTANCE;
                case 3:
                    Object[] objArr3 = (Object[]) obj;
                    NullChecks.checkNotNull(objArr3);
                    String str3 = (String) objArr3[0];
                    if (StringExt.startsWith(str3, "i", false)) {
                        IrohEndpointManager irohEndpointManager2 = (IrohEndpointManager) module.irohManager.getValue();
                        irohEndpointManager2.getClass();
                        SocketHandle socketHandle2 = irohEndpointManager2.sockets.get(str3);
                        if (socketHandle2 != null) {
                            // Throws if the handle has no writer yet, before the close task is
                            // launched.
                            NullChecks.checkNotNull(socketHandle2.writer);
                            CloseFinallyKt.launch(socketHandle2.endpoint.scope, null, null, new TaskBlock(11, null, socketHandle2), 3);
                        }
                    } else {
                        module.closeSocket(str3, null);
                    }
                    return Unit.INSTANCE;
                case 4:
                    NullChecks.checkNotNull((Object[]) obj);
                    module.stopAdvertising();
                    return Unit.INSTANCE;
                case 5:
                    NullChecks.checkNotNull((Object[]) obj);
                    NsdService.teardownPublish(module);
                    return Unit.INSTANCE;
                case 6:
                    NullChecks.checkNotNull((Object[]) obj);
                    // Only one discovery session at a time; a repeated start while one exists does
                    // nothing.
                    if (module.discoverySession == null) {
                        module.acquireMulticastLock();
                        DiscoveryListener discoveryListener = new DiscoveryListener(module);
                        // The listener is stored before discoverServices so a second start cannot
                        // begin a second session.
                        module.discoverySession = discoveryListener;
                        try {
                            module.getNsdManager().discoverServices("_elrania-device._tcp", 1, discoveryListener);
                        } catch (Exception e) {
                            // On failure the session is cleared so a later start can try again;
                            // the retry is not scheduled.
                            module.discoverySession = null;
                            return Unit.INSTANCE;
                        }
                        module.mainHandler.postDelayed(module.resolveRetry, 5000);
                    }
                    return Unit.INSTANCE;
                case 7:
                    NullChecks.checkNotNull((Object[]) obj);
                    NsdService.teardownDiscovery(module);
                    return Unit.INSTANCE;
                default:
                    NullChecks.checkNotNull((Object[]) obj);
                    ((IrohEndpointManager) module.irohManager.getValue()).getClass();
                    return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            // Rethrows unchecked so checked exceptions leave invoke unwrapped.
            throw rethrow(t);
        }
    }

    // Passes checked exceptions such as the IOException of Socket.connect on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
