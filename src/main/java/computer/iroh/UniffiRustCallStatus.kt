package computer.iroh

import com.sun.jna.Structure

/**
 * Filled in by every native call: code 0 is success, 1 an error of the call's error type whose
 * lowered value is in error_buf, 2 an unexpected failure whose message (if any) is in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess() = code == 0.toByte()

    fun isError() = code == 1.toByte()

    fun isPanic() = code == 2.toByte()

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): ByValue =
            ByValue().also {
                it.code = code
                it.error_buf = errorBuf
            }
    }
}

/**
 * Raised for failures that are not of a call's declared error type.
 */
class InternalException(message: String) : kotlin.Exception(message)

/**
 * Turns the error_buf of a failed call into the call's exception type.
 */
interface UniffiRustCallStatusErrorHandler<out E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}

/**
 * For calls that declare no error type: an error code there is itself unexpected.
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The buffer is freed here because no error type will read it.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

fun <E : kotlin.Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // lift takes over error_buf. The null handler frees it.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic may come with a message in error_buf.
        if (status.error_buf.len > 0) {
            // The panic message arrives as a lowered string.
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any code other than 0, 1 or 2.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    // The status is checked only after the callback returns. On failure the result is dropped by
    // the throw.
    val result = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return result
}

inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
