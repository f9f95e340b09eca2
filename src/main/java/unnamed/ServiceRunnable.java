package unnamed;

/**
 * Posted to the main thread after a device resolve finishes (kind 1) or a device is queued
 * (kind 2); both start the next queued resolve.
 */
public final class ServiceRunnable implements Runnable {
    public final NsdService module;
    public final int kind;

    public ServiceRunnable(NsdService module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read, so both kinds make the same call.
        this.module.resolveNextPending();
    }
}
