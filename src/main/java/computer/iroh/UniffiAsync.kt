package computer.iroh

import com.sun.jna.Callback
import com.sun.jna.Structure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Any other poll result means not ready, so the loop polls again.
 */
internal const val UNIFFI_RUST_FUTURE_POLL_READY: Byte = 0

/**
 * Called by the native library when a future it was asked to poll may have progressed.
 */
interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

/**
 * Only a Long crosses the boundary, so each waiting continuation is stored under one.
 */
internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // Removing the entry drops the continuation from the map as it is resumed.
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

/**
 * Awaits a native future: polls until it reports ready, completes it (throwing its error if it
 * failed), lifts the result, and frees the future in every case, which also cancels it when the
 * calling coroutine is cancelled first.
 */
suspend fun <T, F, E : kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            // Each round registers a fresh continuation and suspends until the native side calls
            // back.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, uniffiRustFutureContinuationCallbackImpl, uniffiContinuationHandleMap.insert(continuation))
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)
        // Complete is called only after ready. A failed status is thrown through errorHandler
        // before liftFunc runs.
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // Runs on success, error and cancellation, so the future is always freed.
        freeFunc(rustFuture)
    }
}

/**
 * Uses IrohException by default; the callback wrappers pass CallbackException.
 */
internal suspend fun <T> uniffiAsyncU64(future: Long, errorHandler: UniffiRustCallStatusErrorHandler<kotlin.Exception> = IrohException, lift: (Long) -> T): T =
    uniffiRustCallAsync(future, UniffiLib::ffi_iroh_ffi_rust_future_poll_u64, UniffiLib::ffi_iroh_ffi_rust_future_complete_u64, UniffiLib::ffi_iroh_ffi_rust_future_free_u64, lift, errorHandler)

internal suspend fun <T> uniffiAsyncI32(future: Long, errorHandler: UniffiRustCallStatusErrorHandler<kotlin.Exception> = IrohException, lift: (Int) -> T): T =
    uniffiRustCallAsync(future, UniffiLib::ffi_iroh_ffi_rust_future_poll_i32, UniffiLib::ffi_iroh_ffi_rust_future_complete_i32, UniffiLib::ffi_iroh_ffi_rust_future_free_i32, lift, errorHandler)

internal suspend fun <T> uniffiAsyncRustBuffer(future: Long, errorHandler: UniffiRustCallStatusErrorHandler<kotlin.Exception> = IrohException, lift: (RustBuffer.ByValue) -> T): T =
    uniffiRustCallAsync(future, UniffiLib::ffi_iroh_ffi_rust_future_poll_rust_buffer, UniffiLib::ffi_iroh_ffi_rust_future_complete_rust_buffer, UniffiLib::ffi_iroh_ffi_rust_future_free_rust_buffer, lift, errorHandler)

/**
 * Nothing to lift, so liftFunc does nothing.
 */
internal suspend fun uniffiAsyncVoid(future: Long, errorHandler: UniffiRustCallStatusErrorHandler<kotlin.Exception> = IrohException) =
    uniffiRustCallAsync(future, UniffiLib::ffi_iroh_ffi_rust_future_poll_void, UniffiLib::ffi_iroh_ffi_rust_future_complete_void, UniffiLib::ffi_iroh_ffi_rust_future_free_void, { }, errorHandler)

/**
 * Lets the native side drop a future that a Kotlin callback method is still running.
 */
interface UniffiForeignFutureDroppedCallback : Callback {
    fun callback(handle: Long)
}

@Structure.FieldOrder("handle", "free")
open class UniffiForeignFutureDroppedCallbackStruct(
    @JvmField var handle: Long = 0,
    @JvmField var free: UniffiForeignFutureDroppedCallback? = null,
) : Structure() {
    /**
     * Copies both fields from another struct into this one.
     */
    fun uniffiSetValue(other: UniffiForeignFutureDroppedCallbackStruct) {
        handle = other.handle
        free = other.free
    }
}

@Structure.FieldOrder("callStatus")
open class UniffiForeignFutureResultVoid(
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureResultVoid(callStatus), Structure.ByValue
}

/**
 * Reports the outcome of a Kotlin callback method that returns nothing.
 */
interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureResultVoid.UniffiByValue)
}

/**
 * Jobs of callback methods still running, under the handle the native side may drop them by.
 */
internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()

internal object uniffiForeignFutureDroppedCallbackImpl : UniffiForeignFutureDroppedCallback {
    override fun callback(handle: Long) {
        val job = uniffiForeignFutureHandleMap.remove(handle)
        // Cancels only a job that is still running; a finished one is just removed.
        if (!job.isCompleted) job.cancel()
    }
}
