/*
 * Lets the native iroh library call Kotlin NetworkChangeCallback objects, which it refers to only
 * by integer handles. All three entries look those handles up in
 * FfiConverterTypeNetworkChangeCallback.handleMap. onChange runs the Kotlin method in a coroutine
 * and reports success or failure through the completion callback it is given. It also hands the
 * native side a handle to the coroutine's Job. register must run with the library before native
 * code can reach any of these entries.
 */
package computer.iroh

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

@Suppress("INTERFACE_DEFAULT_METHOD_CALL_FROM_JAVA6_TARGET")
internal object uniffiCallbackInterfaceNetworkChangeCallback {
    /**
     * Returns the handle that handleMap.clone produces for the given handle, so the native side
     * can hold one handle of its own per copy.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterTypeNetworkChangeCallback.handleMap.clone(handle)
        }
    }
    /**
     * Called when the native side drops a handle, and removes that handle from handleMap.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeNetworkChangeCallback.handleMap.remove(handle)
        }
    }
    internal object onChange: UniffiCallbackInterfaceNetworkChangeCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // The object is resolved once, before the coroutine starts, and the coroutine captures
            // it.
            val uniffiObj = FfiConverterTypeNetworkChangeCallback.handleMap.get(uniffiHandle)
            // The call runs as a coroutine on GlobalScope, so this method returns before onChange
            // finishes and completion is always reported through uniffiFutureCallback.
            val job = GlobalScope.launch {
                try {
                    uniffiObj.`onChange`(
                        
                    )
                } catch (e: Exception) {
                    // Failures get one of two statuses: a CallbackException is lowered through
                    // FfiConverterTypeCallbackError under code 1, and any other Exception is sent
                    // as its toString text under code 2.
                    when (e) {
                        is CallbackException -> {
                            uniffiFutureCallback.callback(
                                uniffiCallbackData,
                                UniffiForeignFutureResultVoid.UniffiByValue(
                                    UniffiRustCallStatus.create(
                                        1.toByte(),
                                        FfiConverterTypeCallbackError.lower(e)
                                    )
                                )
                            )
                        }
                        else -> {
                            uniffiFutureCallback.callback(
                                uniffiCallbackData,
                                UniffiForeignFutureResultVoid.UniffiByValue(
                                    UniffiRustCallStatus.create(
                                        2.toByte(),
                                        FfiConverterString.lower(e.toString()),
                                    )
                                )
                            )
                        }
                    }
                    // Leaves the coroutine early so that no success result follows an error that
                    // was already reported.
                    return@launch
                }
                // A default ByValue status is used as the success result.
                val uniffiForeignFutureResult = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                // JNA's Structure.write copies the fields into native memory before the struct is
                // passed to the callback.
                uniffiForeignFutureResult.write()
                    uniffiFutureCallback.callback(
                        uniffiCallbackData,
                        uniffiForeignFutureResult,
                    )
            }
            // Point uniffiOutDroppedCallback to our `Job` by inserting it in to
            // `uniffiForeignFutureHandleMap`.
            val uniffiHandle = uniffiForeignFutureHandleMap.insert(job)
            uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(
                uniffiHandle,
                uniffiForeignFutureDroppedCallbackImpl
            ))
        }
    }
    /**
     * The free, clone and onChange objects are passed positionally, so their order follows the
     * UniffiByValue constructor.
     */
    internal var vtable = UniffiVTableCallbackInterfaceNetworkChangeCallback.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )
    /**
     * Until this hands the vtable to the native library, native code has no way to reach these
     * callbacks.
     */
    internal fun register(lib: UniffiLib) {
       lib.uniffi_iroh_ffi_fn_init_callback_vtable_networkchangecallback(vtable)
    }
}
