/*
 * Wraps a native services client reached through a Long handle and exposes its asynchronous
 * operations as suspend functions. Each method runs through callWithHandle, which raises a shared
 * call counter while the FFI call starts and passes it a cloned handle; the FFI call returns a
 * future. That future goes to uniffiRustCallAsync with poll, complete and free functions matching
 * its return kind, a lift for the result and IrohException.ErrorHandler for failures. The counter
 * starts at 1 for the owner; destroy or close drops that share, and the decrement that reaches
 * zero runs the cleanable, which frees the native object.
 */
package computer.iroh

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Being both Disposable and AutoCloseable, an instance can be released with destroy() or through
 * close() in a use block.
 */
public class ServicesClient: Disposable, AutoCloseable, ServicesClientInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        // The instance takes ownership of handle, and UniffiCleanAction is registered for it so
        // that cleanable.clean() frees the native object.
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     *
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A zero handle has no native counterpart, and with a null cleanable neither destroy nor
        // the final decrement frees anything.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // Zero is the NoHandle marker, so there is no native object to clone.
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        // Each method call hands this clone to the FFI, leaving this.handle owned by the instance
        // for later calls and for freeing.
        val cloned = UniffiLib.uniffi_iroh_ffi_fn_clone_servicesclient(
            this.handle,
            status,
        )
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return cloned
    }

    // Releases the owner's share of the counter. With no call in flight the count goes from 1 to 0
    // and the native object is freed at once; with two calls running the count is 3, destroy makes
    // it 2, and the second call to finish brings it to 0 and cleans.
    public override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Calls to close are serialised on this instance, while destroy stays single-shot through
    // wasDestroyed either way.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Guards every native method call; once the count has reached 0, new calls throw
    // IllegalStateException instead of using a freed handle. Being inline, the block runs as the
    // caller's own code with no lambda object.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the owner's share and every in-flight call have been released, so the
            // native object has been or is being freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // For the suspend methods the block only starts the native call and returns its
            // future, so the count drops again before that future is awaited; the finally
            // decrement runs whether the block returns or throws.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Owned native handle; it is 0 only for objects built with NoHandle.
    val handle: Long
    // Null only for NoHandle objects, which is why each clean() call uses ?.
    val cleanable: UniffiCleaner.Cleanable?
    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner's share, which destroy releases; each callWithHandle adds 1 while
    // its block runs, and the decrement that reaches 0 frees the native object.
    private val callCounter = AtomicLong(1)

    // Frees the Rust object behind the handle; a zero handle has nothing to free.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_iroh_ffi_fn_free_servicesclient(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    companion object {
        /**
         * Both arguments are lowered to FFI form and the native constructor returns a future with
         * a u64 result, hence the u64 poll, complete and free functions;
         * FfiConverterTypeServicesClient.lift turns that result into a new ServicesClient.
         */
        suspend fun `create`(`endpoint`: Endpoint, `options`: ServicesOptions): ServicesClient {
            return uniffiRustCallAsync(
                UniffiLib.uniffi_iroh_ffi_fn_constructor_servicesclient_create(
                    FfiConverterTypeEndpoint.lower(`endpoint`),
                    FfiConverterTypeServicesOptions.lower(`options`),
                ),
                {
                    future, callback, continuation -> UniffiLib.ffi_iroh_ffi_rust_future_poll_u64(future, callback, continuation)
                },
                {
                    future, continuation -> UniffiLib.ffi_iroh_ffi_rust_future_complete_u64(future, continuation)
                },
                {
                    future -> UniffiLib.ffi_iroh_ffi_rust_future_free_u64(future)
                },
                // lift function
                { FfiConverterTypeServicesClient.lift(it) },
                // Error FFI converter
                IrohException.ErrorHandler,
            )
        }


    }

    // The result comes back in a Rust buffer, so the rust_buffer poll, complete and free functions
    // are used, and FfiConverterOptionalString lifts it to a String or null.
    @Throws(IrohException::class) @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `name`(): kotlin.String? {
        return uniffiRustCallAsync(
            callWithHandle {
    UniffiLib.uniffi_iroh_ffi_fn_method_servicesclient_name(
                    it,
                    
                )
                    },
            { future, callback, continuation ->
                UniffiLib.ffi_iroh_ffi_rust_future_poll_rust_buffer(
                    future,
                    callback,
                    continuation,
                )
            },
            { future, continuation ->
                UniffiLib
                    .ffi_iroh_ffi_rust_future_complete_rust_buffer(future, continuation)
            },
            { future ->
                UniffiLib.ffi_iroh_ffi_rust_future_free_rust_buffer(
                    future,
                )
            },
            // lift function
            { FfiConverterOptionalString.lift(it) },
            // Error FFI converter
            IrohException.ErrorHandler,
        )
    }


    
    // The native method returns nothing, so the void future functions are used and the lift just
    // yields Unit; failures are converted by IrohException.ErrorHandler.
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)

    override suspend fun `ping`() {
        return uniffiRustCallAsync(
            callWithHandle {
    UniffiLib.uniffi_iroh_ffi_fn_method_servicesclient_ping(
                    it,
                    
                )
                    },
            { future, callback, continuation ->
                UniffiLib.ffi_iroh_ffi_rust_future_poll_void(
                    future,
                    callback,
                    continuation,
                )
            },
            { future, continuation ->
                UniffiLib
                    .ffi_iroh_ffi_rust_future_complete_void(future, continuation)
            },
            { future ->
                UniffiLib.ffi_iroh_ffi_rust_future_free_void(
                    future,
                )
            },
            // lift function
            { Unit },
            // Error FFI converter
            IrohException.ErrorHandler,
        )
    }


    
    // Follows the same void-future path as ping, calling the push_metrics native method.
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)

    override suspend fun `pushMetrics`() {
        return uniffiRustCallAsync(
            callWithHandle {
    UniffiLib.uniffi_iroh_ffi_fn_method_servicesclient_push_metrics(
                    it,
                    
                )
                    },
            { future, callback, continuation ->
                UniffiLib.ffi_iroh_ffi_rust_future_poll_void(
                    future,
                    callback,
                    continuation,
                )
            },
            { future, continuation ->
                UniffiLib
                    .ffi_iroh_ffi_rust_future_complete_void(future, continuation)
            },
            { future ->
                UniffiLib.ffi_iroh_ffi_rust_future_free_void(
                    future,
                )
            },
            // lift function
            { Unit },
            // Error FFI converter
            IrohException.ErrorHandler,
        )
    }


    
    // The name is lowered with FfiConverterString before the call; the void-future path then
    // follows as in ping.
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)

    override suspend fun `setName`(`name`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithHandle {
    UniffiLib.uniffi_iroh_ffi_fn_method_servicesclient_set_name(
                    it,
                    FfiConverterString.lower(`name`),
                )
                    },
            { future, callback, continuation ->
                UniffiLib.ffi_iroh_ffi_rust_future_poll_void(
                    future,
                    callback,
                    continuation,
                )
            },
            { future, continuation ->
                UniffiLib
                    .ffi_iroh_ffi_rust_future_complete_void(future, continuation)
            },
            { future ->
                UniffiLib.ffi_iroh_ffi_rust_future_free_void(
                    future,
                )
            },
            // lift function
            { Unit },
            // Error FFI converter
            IrohException.ErrorHandler,
        )
    }


    
    // The send flag is lowered as a boolean, and the result returns in a Rust buffer that
    // FfiConverterTypeDiagnosticsSummary lifts into a DiagnosticsSummary.
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    @Throws(IrohException::class)

    override suspend fun `submitNetworkDiagnostics`(`send`: kotlin.Boolean): DiagnosticsSummary {
        return uniffiRustCallAsync(
            callWithHandle {
    UniffiLib.uniffi_iroh_ffi_fn_method_servicesclient_submit_network_diagnostics(
                    it,
                    FfiConverterBoolean.lower(`send`),
                )
                    },
            { future, callback, continuation ->
                UniffiLib.ffi_iroh_ffi_rust_future_poll_rust_buffer(
                    future,
                    callback,
                    continuation,
                )
            },
            { future, continuation ->
                UniffiLib
                    .ffi_iroh_ffi_rust_future_complete_rust_buffer(future, continuation)
            },
            { future ->
                UniffiLib.ffi_iroh_ffi_rust_future_free_rust_buffer(
                    future,
                )
            },
            // lift function
            { FfiConverterTypeDiagnosticsSummary.lift(it) },
            // Error FFI converter
            IrohException.ErrorHandler,
        )
    }


    


}
