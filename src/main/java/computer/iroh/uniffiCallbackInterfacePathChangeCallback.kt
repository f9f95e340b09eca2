/*
 * Lets the native iroh library call Kotlin PathChangeCallback objects through integer handles kept
 * in FfiConverterTypePathChangeCallback.handleMap. Native code clones, frees and invokes objects
 * only through the vtable passed in register. onChange receives the paths as a native buffer and
 * converts them to Kotlin values inside a coroutine. The outcome goes back through the completion
 * callback, and the coroutine's Job is registered so the native side can refer to it.
 */
package computer.iroh

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

@Suppress("INTERFACE_DEFAULT_METHOD_CALL_FROM_JAVA6_TARGET")
internal object uniffiCallbackInterfacePathChangeCallback {
    /**
     * Returns the handle that handleMap.clone gives for the given handle, letting the native side
     * own an extra reference.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterTypePathChangeCallback.handleMap.clone(handle)
        }
    }
    /**
     * Removes the handle from handleMap once the native side no longer needs it.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypePathChangeCallback.handleMap.remove(handle)
        }
    }
    internal object onChange: UniffiCallbackInterfacePathChangeCallbackMethod0 {
        override fun callback(
            uniffiHandle: Long,
            paths: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // Looked up before launching, so the coroutine uses this one object even if the handle
            // is later freed.
            val uniffiObj = FfiConverterTypePathChangeCallback.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                try {
                    // paths is lifted inside the try, so a failure while converting the buffer is
                    // caught below and reported like any other exception.
                    uniffiObj.`onChange`(
                        FfiConverterSequenceTypePathSnapshot.lift(paths),
                    )
                } catch (e: Exception) {
                    // A CallbackException goes back under code 1, lowered by
                    // FfiConverterTypeCallbackError; every other Exception goes back under code 2
                    // as its toString text.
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
                    // Stops here so that the success result is never sent after an error.
                    return@launch
                }
                val uniffiForeignFutureResult = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                // Copies the default success status into native memory before it is handed to the
                // native callback.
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
     * Held as a field of this object, so the struct given to register stays referenced while the
     * object exists.
     */
    internal var vtable = UniffiVTableCallbackInterfacePathChangeCallback.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onChange,
    )
    /**
     * Must run before native code calls any PathChangeCallback, because the native side reaches
     * these objects only through this vtable.
     */
    internal fun register(lib: UniffiLib) {
       lib.uniffi_iroh_ffi_fn_init_callback_vtable_pathchangecallback(vtable)
    }
}
