/*
 * Wraps a native relay map that is reached through a Long handle, and forwards each map operation
 * to a matching native function. Each operation runs inside callWithHandle, which raises
 * callCounter so the native object cannot be freed during the call, and passes the native function
 * a handle from uniffiCloneHandle. destroy and close drop the starting count of 1. The cleaner
 * runs when the count reaches zero, either in destroy or at the end of the last call still in
 * progress. Objects built with NoHandle have handle 0: their clean action does nothing, and asking
 * them for a clone throws.
 */
package computer.iroh

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RelayMap : Disposable, AutoCloseable, RelayMapInterface 
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // Handle 0 marks an object with no native side, and both UniffiCleanAction and
        // uniffiCloneHandle check for it.
        this.handle = 0
        this.cleanable = null
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the owner's reference and each call in progress adds one. For example, if
    // destroy runs during a call, the count goes 1 to 2 when the call starts, back to 1 on
    // destroy, and to 0 when the call ends, so only then is the handle freed.
    private val callCounter: AtomicLong = AtomicLong(1)

    // The compareAndSet makes repeated destroy calls no-ops, so the owner's single count is never
    // removed twice.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // A count of 0 means the object was destroyed and cleaned, so no new call may start.
            // The MAX_VALUE check stops the count from wrapping around.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The clone is taken while the count is raised, so the original handle is still live
            // at that point.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_iroh_ffi_fn_free_relaymap(handle, status)
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Clones the native handle so each call gets its own copy.
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_iroh_ffi_fn_clone_relaymap(handle, status)
        }
    }

    companion object {
        fun `empty`(): RelayMap {
            return FfiConverterTypeRelayMap.lift(
    uniffiRustCall() { status ->
    UniffiLib.uniffi_iroh_ffi_fn_constructor_relaymap_empty(status)
}
)
        }
        
        /**
         * The string list is lowered for the native constructor, and a failure goes through
         * IrohException.
         */
        fun `fromUrls`(`urls`: List<String>): RelayMap {
            return FfiConverterTypeRelayMap.lift(
    uniffiRustCallWithError(IrohException) { status ->
    UniffiLib.uniffi_iroh_ffi_fn_constructor_relaymap_from_urls(FfiConverterSequenceString.lower(`urls`),status)
}
)
        }
        

    }

    override fun `contains`(`url`: String): Boolean {
            return callWithHandle {
    FfiConverterBoolean.lift(
    uniffiRustCallWithError(IrohException.ErrorHandler) { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_contains(
        it, 
        FfiConverterString.lower(`url`),_status)
}
    )
    }
    }
    
    override fun `get`(`url`: String): RelayConfig? {
            return callWithHandle {
    FfiConverterOptionalTypeRelayConfig.lift(
    uniffiRustCallWithError(IrohException.ErrorHandler) { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_get(
        it, 
        FfiConverterString.lower(`url`),_status)
}
    )
    }
    }
    
    override fun insert(`config`: RelayConfig) =
        callWithHandle {
    uniffiRustCallWithError(IrohException.ErrorHandler) { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_insert(it, FfiConverterTypeRelayConfig.lower(`config`),_status)
}
    }
    
    // Uses uniffiRustCall without an error handler, unlike contains, get and remove, which pass
    // IrohException.ErrorHandler.
    override fun `isEmpty`(): Boolean {
            return callWithHandle {
    FfiConverterBoolean.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_is_empty(
        it, 
        
        _status)
}
    )
    }
    }
    
    override fun `len`(): UInt {
            return callWithHandle {
    FfiConverterUInt.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_len(
        it, 
        
        _status)
}
    )
    }
    }
    
    override fun `remove`(`url`: String): Boolean {
            return callWithHandle {
    FfiConverterBoolean.lift(
    uniffiRustCallWithError(IrohException.ErrorHandler) { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_remove(
        it, 
        FfiConverterString.lower(`url`),_status)
}
    )
    }
    }
    
    // Builds the text through the native display function, so calling it after destroy throws
    // IllegalStateException like any other method.
    override fun `toString`(): String {
            return callWithHandle {
    FfiConverterString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_uniffi_trait_display(
        it, 
        
        _status)
}
    )
    }
    }
    
    // Lifts the native sequence of URLs into a Kotlin List.
    override fun `urls`(): List<String> {
            return callWithHandle {
    FfiConverterSequenceString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_iroh_ffi_fn_method_relaymap_urls(
        it, 
        
        _status)
}
    )
    }
    }
    



}
