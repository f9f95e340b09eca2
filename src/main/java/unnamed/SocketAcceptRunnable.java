package unnamed;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts connections on the host's server socket (kind 0) or the published device's (kind 1)
 * until it is closed; each connection becomes an open incoming socket.
 */
public final class SocketAcceptRunnable implements Runnable {
    public final ServerSocket serverSocket;
    public final NsdService module;
    public final int kind;

    public SocketAcceptRunnable(ServerSocket serverSocket, NsdService module, int kind) {
        this.serverSocket = serverSocket;
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final void run() {
        while (true) {
            Socket socket;
            try {
                // accept blocks, so this loop needs its own thread; any accept failure, not only
                // closing, ends the loop.
                socket = this.serverSocket.accept();
            } catch (Exception e) {
                // Closing the server socket ends the loop.
                return;
            }
            try {
                String id = this.module.registerSocket(socket);
                // Every connection is reported as incoming; the last flag is true only for kind 1.
                this.module.notifySocketOpened(this.module.getSockets().get(id), true, this.kind == 1);
            } catch (Exception e) {
                // A failed registration or notice closes only this socket; accepting goes on.
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
