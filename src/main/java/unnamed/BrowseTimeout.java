package unnamed;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ends a connectService browse that found nothing in time (kind 7): it stops the browse and
 * rejects, unless a connection settled the promise first.
 */
public final class BrowseTimeout implements Runnable {
    public final Promise promise;
    public final AtomicBoolean settled;
    public final NsdService module;
    public final int kind;

    public BrowseTimeout(Promise promise, AtomicBoolean settled, NsdService module, int kind) {
        this.promise = promise;
        this.settled = settled;
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // If a connection or a start failure got here first, it has already stopped the browse and
        // settled the promise, so nothing more is done.
        if (this.settled.compareAndSet(false, true)) {
            new BrowseStopper(this.module, 0).run();
            this.promise.reject(new CodedException("ERR_BROWSE", "Couldn’t look for nearby notes.", null));
        }
    }
}
