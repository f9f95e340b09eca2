/*
 * Wraps a native signature object referenced by a Long handle and exposes byte conversion,
 * equality, hashing and display through native calls. A call counter that starts at 1 keeps the
 * handle alive. Each method call raises it in callWithHandle, works on a cloned handle, then
 * lowers it again, while destroy or close drops the initial 1. Whichever decrement reaches zero
 * runs the cleanable registered at construction. That cleanup frees the native object unless the
 * handle is 0, as it is for NoHandle instances.
 */
package computer.iroh

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class Signature : Disposable, AutoCloseable, SignatureInterface {
    @Suppress("UNUSED_PARAMETER")
    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * Builds a placeholder with handle 0 and no cleanable, so UniffiCleanAction and
     * uniffiCloneHandle both refuse to use native memory.
     */
    internal constructor(noHandle: NoHandle) {
        handle = 0
        cleanable = null
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * The count of 1 stands for the owning reference; once it reaches 0 the object is released and
     * any further callWithHandle throws.
     */
    private val callCounter = AtomicLong(1)

    /**
     * compareAndSet lets only the first of several destroy or close calls perform the owner's
     * decrement, so the count can never drop twice for the same reference.
     */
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

    /**
     * Worked example: the counter is 1 and a call raises it to 2; if destroy runs during the call
     * it drops to 1, and the call's own decrement to 0 then triggers clean. The native object
     * therefore outlives any in-flight call.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses an increment that would overflow Long instead of wrapping to a negative
            // count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone from uniffiCloneHandle rather than the stored
            // handle itself.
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
            // A 0 handle marks a NoHandle placeholder with nothing native to free.
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_iroh_ffi_fn_free_signature(handle, status)
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same object and leaves the stored handle
     * unchanged.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall { status ->
            UniffiLib.uniffi_iroh_ffi_fn_clone_signature(handle, status)
        }
    }

    override fun `toBytes`(): ByteArray =
        FfiConverterByteArray.lift(
            callWithHandle {
                uniffiRustCall { _status ->
                    UniffiLib.uniffi_iroh_ffi_fn_method_signature_to_bytes(
                        it,
                        _status,
                    )
                }
            },
        )

    override fun equals(other: Any?): kotlin.Boolean {
        // Anything other than a Signature is unequal without a native call; otherwise native
        // equality compares this object with the lowered other.
        if (other !is Signature) return false
        return FfiConverterBoolean.lift(
            callWithHandle {
                uniffiRustCall { status ->
                    UniffiLib.uniffi_iroh_ffi_fn_method_signature_uniffi_trait_eq_eq(
                        it,
                        FfiConverterTypeSignature.lower(other),
                        status,
                    )
                }
            },
        )
    }

    /**
     * The native hash is an unsigned 64-bit value, and toInt keeps only its low 32 bits.
     */
    override fun hashCode(): kotlin.Int =
        FfiConverterULong.lift(
            callWithHandle {
                uniffiRustCall { status ->
                    UniffiLib.uniffi_iroh_ffi_fn_method_signature_uniffi_trait_hash(
                        it,
                        status,
                    )
                }
            },
        ).toInt()

    override fun toString(): kotlin.String =
        FfiConverterString.lift(
            callWithHandle {
                uniffiRustCall { status ->
                    UniffiLib.uniffi_iroh_ffi_fn_method_signature_uniffi_trait_display(
                        it,
                        status,
                    )
                }
            },
        )

    companion object {
        // Parses the bytes natively, with IrohException given as the error type for a failing
        // status.
        fun `fromBytes`(`bytes`: ByteArray): Signature =
            FfiConverterTypeSignature.lift(
                uniffiRustCallWithError(IrohException) { _status ->
                    UniffiLib.uniffi_iroh_ffi_fn_constructor_signature_from_bytes(
                        FfiConverterByteArray.lower(`bytes`),
                        _status,
                    )
                },
            )
    }
}
