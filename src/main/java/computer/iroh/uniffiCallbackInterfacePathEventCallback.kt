/*
 * Bridges native calls for path events to a Kotlin PathEventCallback object that the native side
 * refers to by a Long handle in FfiConverterTypePathEventCallback.handleMap. onEvent looks the
 * object up, lifts the event buffer and runs the suspending call on a GlobalScope coroutine. It
 * reports the outcome through the supplied future callback. uniffiFree and uniffiClone drop or
 * duplicate handle entries, and register passes the vtable holding all three to the native
 * library.
 */
package computer.iroh

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Callback Interface
internal object uniffiCallbackInterfacePathEventCallback {
    internal object onEvent : UniffiCallbackInterfacePathEventCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long, event: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            val uniffiObj = FfiConverterTypePathEventCallback.handleMap.get(uniffiHandle)
            val makeCall: suspend () -> Unit = {
                uniffiObj.`onEvent`(
                    FfiConverterTypePathEvent.lift(event),
                )
            }
            // Success is reported with a fresh default call status, and write() copies its fields
            // into native memory before the struct is passed by value.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiReturnValue = UniffiForeignFutureResultVoid.UniffiByValue(UniffiRustCallStatus.ByValue())
                uniffiReturnValue.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiReturnValue)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureResultVoid.UniffiByValue(callStatus))
            }
            // Run the call on a coroutine and report success or failure through the future callback
            val job = GlobalScope.launch {
                val result = try {
                    makeCall()
                } catch (e: Exception) {
                    // A CallbackException is lowered as status code 1 with its error buffer, while
                    // any other Exception becomes code 2 carrying e.toString().
                    if (e is CallbackException) {
                        uniffiHandleError(
                            UniffiRustCallStatus.create(1.toByte(), FfiConverterTypeCallbackError.lower(e))
                        )
                    } else {
                        uniffiHandleError(
                            UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString()))
                        )
                    }
                    // Leaving the coroutine here keeps uniffiHandleSuccess from also firing after
                    // an error has been reported.
                    return@launch
                }
                uniffiHandleSuccess(result)
            }
            // The job is kept in a handle map, and that handle goes back through the out struct
            // together with uniffiForeignFutureDroppedCallbackImpl.
            val uniffiJobHandle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutDroppedCallback.uniffiSetValue(
                UniffiForeignFutureDroppedCallbackStruct(uniffiJobHandle, uniffiForeignFutureDroppedCallbackImpl)
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(
            handle: Long
        ) {
            FfiConverterTypePathEventCallback.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(
            handle: Long
        ): Long {
            return FfiConverterTypePathEventCallback.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfacePathEventCallback.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onEvent,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_patheventcallback(vtable)
    }
}
