package unnamed;

/**
 * The device browse's resolve retry (kind 19): every 5 seconds while browsing, devices that have
 * not resolved yet are queued again.
 */
public final class ResolveRetry implements Runnable {
    public final int kind;
    public final NsdService module;

    public ResolveRetry(int kind, NsdService module) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final void run() {
        // Once browsing has stopped the retry is not posted again, which ends the loop.
        if (this.module.discoverySession == null) {
            return;
        }
        for (ResolvedEntry entry : this.module.getResolvedServices().values()) {
            // Only devices without addresses are queued again; resolved ones keep what they have.
            if (entry.addresses.isEmpty()) {
                NsdService.enqueueService(this.module, entry.info);
            }
        }
        this.module.mainHandler.postDelayed(this, 5000L);
    }
}
