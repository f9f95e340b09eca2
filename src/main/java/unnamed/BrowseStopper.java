package unnamed;

/**
 * Posted to the main thread once a connectService browse is settled: kind 0 stops the module's
 * browse and lets the multicast lock go when nothing else needs it.
 */
public final class BrowseStopper implements Runnable {
    public final NsdService module;
    public final int kind;

    public BrowseStopper(NsdService module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The field is cleared before stopping, so a second stopper finds null and does not stop
        // discovery twice. Errors from stopping are swallowed.
        BrowseListener listener = this.module.browseListener;
        this.module.browseListener = null;
        if (listener != null) {
            try {
                this.module.getNsdManager().stopServiceDiscovery(listener);
            } catch (Exception ignored) {
            }
        }
        this.module.releaseMulticastLockIfIdle();
    }
}
