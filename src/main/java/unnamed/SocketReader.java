package unnamed;

import android.util.Base64;

import java.io.InputStream;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Reads a socket until it ends (kind 16): each chunk goes out as a "data" event in base64, and the
 * end of the stream closes the socket; a read error closes it with its message as the reason.
 */
public final class SocketReader implements Runnable {
    public final SocketEntry entry;
    public final int kind;
    public final NsdService module;

    public SocketReader(SocketEntry entry, int kind, NsdService module) {
        this.entry = entry;
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final void run() {
        // One 64 KiB buffer is reused; each event encodes only the count bytes just read, before
        // the next read overwrites them.
        byte[] buffer = new byte[65536];
        try {
            InputStream input = this.entry.socket.getInputStream();
            int count;
            // read returns -1 at the end of the stream, which leaves the loop and closes the
            // socket with no reason.
            while ((count = input.read(buffer)) >= 0) {
                this.module.sendEvent("data", MapsKt.mapOf(TuplesKt.to("socket", this.entry.id), TuplesKt.to("data", Base64.encodeToString(buffer, 0, count, Base64.NO_WRAP))));
            }
        } catch (Exception e) {
            // A socket closed here first is already out of the map, so this close does nothing.
            this.module.closeSocket(this.entry.id, e.getMessage());
            // Returning here keeps the error close from being followed by a second close with no
            // reason.
            return;
        }
        this.module.closeSocket(this.entry.id, null);
    }
}
