package unnamed;

import java.io.OutputStream;

/**
 * Writes bytes to a socket on its executor (kind 3); a failed write closes the socket with the
 * error's message as the reason.
 */
public final class SocketWriteTask implements Runnable {
    public final SocketEntry entry;
    public final NsdService module;
    public final byte[] bytes;
    public final int kind;

    public SocketWriteTask(SocketEntry entry, NsdService module, byte[] bytes, int kind) {
        this.entry = entry;
        this.module = module;
        this.bytes = bytes;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // This runs on the entry's single-thread executor, so one write finishes before the next
        // starts.
        try {
            OutputStream output = this.entry.socket.getOutputStream();
            output.write(this.bytes);
            output.flush();
        } catch (Exception e) {
            // getMessage can be null, and then the socket closes with no reason.
            this.module.closeSocket(this.entry.id, e.getMessage());
        }
    }
}
