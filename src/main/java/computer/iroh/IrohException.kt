package computer.iroh

/**
 * An error of the iroh library. It wraps the native error object, whose text is the message.
 */
open class IrohException(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    kotlin.Exception(), Disposable, AutoCloseable {
    /**
     * The native error lives in a member because this class already extends Exception and cannot
     * also extend UniffiObject.
     */
    private val native = object : UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_iroherror, UniffiLib::uniffi_iroh_ffi_fn_free_iroherror) {}

    /**
     * Fetched on first access and kept, so once read, the text stays available after close.
     */
    override val message: String by lazy {
        FfiConverterString.lift(native.callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_iroherror_uniffi_trait_display(h, it) } })
    }

    override fun destroy() = native.destroy()

    override fun close() = native.close()

    fun uniffiCloneHandle(): Long = native.uniffiCloneHandle()

    /**
     * Named so that both `IrohException` and `IrohException.ErrorHandler` serve as the handler.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<IrohException> {
        // Reads the error buffer and frees it in one step.
        override fun lift(error_buf: RustBuffer.ByValue): IrohException = FfiConverterTypeIrohError.liftFromRustBuffer(error_buf)
    }
}

/**
 * The error a Kotlin callback method reports to the native side.
 */
sealed class CallbackException : kotlin.Exception() {
    /**
     * The only case.
     */
    class Exception : CallbackException()

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<CallbackException> {
        override fun lift(error_buf: RustBuffer.ByValue): CallbackException = FfiConverterTypeCallbackError.lift(error_buf)
    }
}
