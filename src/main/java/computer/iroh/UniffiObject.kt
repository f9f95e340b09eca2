package computer.iroh

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the classes that wrap a native object's handle. The owner holds one count and each call
 * in progress one more; the handle is freed when the count reaches zero after destroy, or by the
 * cleaner once the wrapper is collected. Every call gets its own clone of the handle, which the
 * native side consumes.
 */
abstract class UniffiObject(
    val handle: Long,
    private val cloneFn: (Long, UniffiRustCallStatus) -> Long,
    freeFn: (Long, UniffiRustCallStatus) -> Unit,
) : Disposable, AutoCloseable {
    val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle, freeFn))
    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only the first destroy gives up the owner's count; later calls do nothing. If calls are
        // still running, the last one to finish frees the handle.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean()
        }
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    fun uniffiCloneHandle(): Long = uniffiRustCall { status -> cloneFn(handle, status) }

    fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Compare-and-set keeps a count that has reached zero from being raised again. Zero means
        // the handle is freed, and MAX_VALUE would wrap to a negative count.
        do {
            val c = callCounter.get()
            if (c == 0L) throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            if (c == Long.MAX_VALUE) throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(uniffiCloneHandle())
        } finally {
            // Reaching zero here means destroy ran during this call, so this call frees the
            // handle.
            if (callCounter.decrementAndGet() == 0L) cleanable.clean()
        }
    }

    // Holds only the handle and the free function, never the wrapper, so the wrapper stays
    // collectable.
    private class UniffiCleanAction(
        private val handle: Long,
        private val freeFn: (Long, UniffiRustCallStatus) -> Unit,
    ) : Runnable {
        /**
         * Runs at most once, whether triggered by destroy, the last call or the collector.
         */
        override fun run() = uniffiRustCall { status -> freeFn(handle, status) }
    }
}
