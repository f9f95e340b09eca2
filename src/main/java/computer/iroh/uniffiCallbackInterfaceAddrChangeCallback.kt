/*
 * Bridges native calls to Kotlin AddrChangeCallback objects kept in
 * FfiConverterTypeAddrChangeCallback.handleMap, which the native side knows only by Long handles.
 * Native code reaches these entries through the vtable that register hands to the library, and
 * uses it to release a handle, duplicate one, or call onChange. onChange lifts the raw address,
 * runs the Kotlin method on a GlobalScope coroutine and returns at once; the outcome is reported
 * later through the completion callback the caller supplied.
 */
package computer.iroh

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceAddrChangeCallback {
    /**
     * Removes the map entry for the handle, so the map no longer keeps the Kotlin object reachable
     * under it.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeAddrChangeCallback.handleMap.remove(handle)
        }
    }
    /**
     * Returns a second handle from handleMap.clone for the same object, so each side can later
     * free its own handle through uniffiFree.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterTypeAddrChangeCallback.handleMap.clone(handle)
        }
    }

    internal object onChange: UniffiCallbackInterfaceAddrChangeCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            addr: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // The lookup runs synchronously on the calling thread, before the coroutine is
            // started.
            val uniffiObj = FfiConverterTypeAddrChangeCallback.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`onChange`(FfiConverterTypeEndpointAddr.lift(addr))
            }

            // On success a fresh default status struct is built and written to native memory with
            // write(), then passed back together with the caller's opaque uniffiCallbackData.
            val completeVoidSuccess = { result: Unit ->
                val uniffiResultStruct = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResultStruct.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResultStruct)
            }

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

            // This local shadows the uniffiHandle parameter and refers to the launched job, not to
            // the callback object.
            val uniffiHandle = uniffiForeignFutureHandleMap.insert(uniffiJob)

            // Passes the job's handle back through the out-parameter, paired with
            // uniffiForeignFutureDroppedCallbackImpl, so the native side can report that it
            // dropped the future.
            uniffiOutDroppedCallback.uniffiSetValue(
                UniffiForeignFutureDroppedCallbackStruct(
                    uniffiHandle,
                    uniffiForeignFutureDroppedCallbackImpl,
                )
            )
        }
    }

    /**
     * The constructor takes the entries by position: free, clone, then onChange.
     */
    internal var vtable = UniffiVTableCallbackInterfaceAddrChangeCallback.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_addrchangecallback(vtable)
    }
}
