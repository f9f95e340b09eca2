package unnamed;

import android.net.nsd.NsdServiceInfo;

import java.util.Collections;
import java.util.List;

/**
 * A device found by browsing: its service, and the addresses and port it resolved to (no
 * addresses until it has resolved).
 */
public final class ResolvedEntry {
    public final NsdServiceInfo info;
    /**
     * An empty list marks a device as unresolved; port stays 0 until then.
     */
    public List<?> addresses = Collections.emptyList();
    public int port;

    public ResolvedEntry(NsdServiceInfo info) {
        this.info = info;
    }
}
