/*
 * Serves the ProtocolHandler callback interface to the native library. Native code holds handles
 * into FfiConverterTypeProtocolHandler.handleMap and calls accept and shutdown through the vtable.
 * The native side also calls uniffiClone and uniffiFree to add and drop handle-map entries.
 * register must run before any native call arrives, because it is what hands the table over. Each
 * method resolves its object synchronously on the calling thread and then runs the user code on a
 * coroutine via launchCall.
 */
package computer.iroh

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Callback Interface
internal object uniffiCallbackInterfaceProtocolHandler {
    /**
     * Runs [makeCall] on a coroutine and reports its outcome through [uniffiFutureCallback]:
     * success, a CallbackException as code 1, anything else as code 2 with its text. The job goes
     * into uniffiForeignFutureHandleMap so the native side can drop it.
     */
    private fun launchCall(
        makeCall: suspend () -> Unit,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    ) {
        // The job belongs to no structured scope, so it is cancelled only if the native side drops
        // it through the handle stored below.
        val job = GlobalScope.launch {
            val status = try {
                makeCall()
                // A fresh status means code 0 with an empty buffer, which signals success.
                UniffiRustCallStatus.ByValue()
            } catch (e: Exception) {
                if (e is CallbackException) {
                    // Code 1 carries the lowered CallbackException, which the native side lifts as
                    // the declared error type.
                    UniffiRustCallStatus.create(1.toByte(), FfiConverterTypeCallbackError.lower(e))
                } else {
                    // For example, IllegalStateException("x") is sent as the text
                    // "java.lang.IllegalStateException: x".
                    UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString()))
                }
            }
            val uniffiReturnValue = UniffiForeignFutureResultVoid.UniffiByValue(status)
            // Copies the Kotlin fields into native memory before the struct crosses to the
            // callback.
            uniffiReturnValue.write()
            uniffiFutureCallback.callback(uniffiCallbackData, uniffiReturnValue)
        }
        // The handle is stored after launch, so the job may already have completed by now. The
        // drop callback then refers to a finished job.
        val uniffiJobHandle = uniffiForeignFutureHandleMap.insert(job)
        uniffiOutDroppedCallback.uniffiSetValue(
            UniffiForeignFutureDroppedCallbackStruct(uniffiJobHandle, uniffiForeignFutureDroppedCallbackImpl),
        )
    }

    internal object accept : UniffiCallbackInterfaceProtocolHandlerMethod0 {
        override fun callback(
            uniffiHandle: Long,
            conn: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // An unknown handle makes get throw InternalException here, before any coroutine or
            // future callback exists.
            val uniffiObj = FfiConverterTypeProtocolHandler.handleMap.get(uniffiHandle)
            launchCall({ uniffiObj.accept(FfiConverterTypeConnection.lift(conn)) }, uniffiFutureCallback, uniffiCallbackData, uniffiOutDroppedCallback)
        }
    }

    internal object shutdown : UniffiCallbackInterfaceProtocolHandlerMethod1 {
        override fun callback(
            uniffiHandle: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // Resolved before launching, like accept, so an invalid handle fails synchronously.
            val uniffiObj = FfiConverterTypeProtocolHandler.handleMap.get(uniffiHandle)
            launchCall({ uniffiObj.shutdown() }, uniffiFutureCallback, uniffiCallbackData, uniffiOutDroppedCallback)
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removes only this one entry. Other handles cloned for the same object stay valid
            // until they are freed too.
            FfiConverterTypeProtocolHandler.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long = FfiConverterTypeProtocolHandler.handleMap.clone(handle)
    }

    /**
     * Holding the table in this object field keeps it and its callback objects reachable for as
     * long as the class is loaded.
     */
    internal var vtable = UniffiVTableCallbackInterfaceProtocolHandler.UniffiByValue(uniffiFree, uniffiClone, accept, shutdown)

    internal fun register(lib: UniffiLib) {
        // Passes the table by value to the native library, which keeps its own copy.
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_protocolhandler(vtable)
    }
}
