package unnamed;

import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An open LAN socket under its id. Writes and the final close run in order on its own executor,
 * whose thread is a daemon like the reader's.
 */
public final class SocketEntry {
    public final String id;
    public final Socket socket;
    /**
     * A daemon thread does not keep the JVM from exiting while this executor sits idle.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Set once by closeSocket, so the close event fires at most once.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public SocketEntry(String id, Socket socket) {
        this.id = id;
        this.socket = socket;
    }
}
