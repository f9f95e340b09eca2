/*
 * Lets native code call a Kotlin Preset object, found by handle in
 * FfiConverterTypePreset.handleMap, with an endpoint builder handle lifted into an
 * EndpointBuilder. The apply call runs synchronously, free and clone manage handle entries, and
 * register hands the vtable to the native library.
 */
package computer.iroh

import com.sun.jna.Pointer

// Callback Interface
internal object uniffiCallbackInterfacePreset {
    internal object apply : UniffiCallbackInterfacePresetMethod0 {
        override fun callback(
            uniffiHandle: Long, builder: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypePreset.handleMap.get(uniffiHandle)
            try {
                uniffiObj.`apply`(
                    FfiConverterTypeEndpointBuilder.lift(builder),
                )
            } catch (e: Exception) {
                // On any Exception the call status gets code 2 and the stack trace as a lowered
                // string, and if building the trace itself throws, an empty message is sent
                // instead. Success leaves the status untouched, and uniffiOutReturn is never
                // written.
                val message = try {
                    e.stackTraceToString()
                } catch (e1: Throwable) {
                    ""
                }
                uniffiCallStatus.code = 2.toByte()
                uniffiCallStatus.error_buf = FfiConverterString.lower(message)
                return
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(
            handle: Long
        ) {
            FfiConverterTypePreset.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(
            handle: Long
        ): Long {
            return FfiConverterTypePreset.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfacePreset.UniffiByValue(
        uniffiFree,
        uniffiClone,
        apply,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_preset(vtable)
    }
}
