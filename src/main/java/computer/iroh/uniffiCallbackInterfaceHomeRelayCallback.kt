/*
 * Does for HomeRelayCallback what the address-change bridge does for its own type: it maps native
 * Long handles to Kotlin objects in FfiConverterTypeHomeRelayCallback.handleMap and exposes free,
 * clone and onChange through a vtable. The native side receives that vtable only through register.
 * onChange converts the relay URL buffer into a string sequence, runs the Kotlin method as a
 * coroutine, and signals completion or failure asynchronously via the provided future callback.
 */
package computer.iroh

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceHomeRelayCallback {
    /**
     * Drops this handle's entry from handleMap, so the map stops holding the object under that
     * handle.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeHomeRelayCallback.handleMap.remove(handle)
        }
    }
    /**
     * Gives the native side an extra handle for the same Kotlin object; each copy needs its own
     * free call.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterTypeHomeRelayCallback.handleMap.clone(handle)
        }
    }

    internal object onChange: UniffiCallbackInterfaceHomeRelayCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            relayUrls: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // Resolved right away on the native caller's thread, not inside the launched job.
            val uniffiObj = FfiConverterTypeHomeRelayCallback.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                // relayUrls arrives as a RustBuffer and is lifted into a sequence of strings
                // before the Kotlin method sees it.
                uniffiObj.`onChange`(FfiConverterSequenceString.lift(relayUrls))
            }

            val completeVoidSuccess = { result: Unit ->
                val uniffiResultStruct = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResultStruct.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResultStruct)
            }

            // Failure path: wraps the given error status without a write() call and delivers it
            // with uniffiCallbackData.
            val completeVoidStatus = { status: UniffiRustCallStatus.ByValue ->
                val uniffiResultStruct = UniffiForeignFutureResultVoid.UniffiByValue(
                    status,
                )
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResultStruct)
            }

            // Runs the call on a coroutine; a CallbackException is reported as a call error, anything else as unexpected
            val uniffiJob = GlobalScope.launch {
                val result = try {
                    makeCall()
                } catch (e: Exception) {
                    if (e is CallbackException) {
                        completeVoidStatus(
                            UniffiRustCallStatus.create(1.toByte(), FfiConverterTypeCallbackError.lower(e))
                        )
                    } else {
                        completeVoidStatus(
                            UniffiRustCallStatus.create(2.toByte(), FfiConverterString.lower(e.toString()))
                        )
                    }
                    return@launch
                }
                completeVoidSuccess(result)
            }

            // Shadows the parameter of the same name; from here it identifies the running job in
            // uniffiForeignFutureHandleMap.
            val uniffiHandle = uniffiForeignFutureHandleMap.insert(uniffiJob)

            // The native caller gets the job handle plus the dropped-callback function through
            // this out-parameter.
            uniffiOutDroppedCallback.uniffiSetValue(
                UniffiForeignFutureDroppedCallbackStruct(
                    uniffiHandle,
                    uniffiForeignFutureDroppedCallbackImpl,
                )
            )
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceHomeRelayCallback.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )

    /**
     * Hands the vtable to the native library, which then calls these entries by handle.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_homerelaycallback(vtable)
    }
}
