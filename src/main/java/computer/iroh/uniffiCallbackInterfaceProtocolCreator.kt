/*
 * Lets native code ask a Kotlin ProtocolCreator, found by handle in
 * FfiConverterTypeProtocolCreator.handleMap, to build a ProtocolHandler for an endpoint. create
 * runs synchronously and returns its result through a LongByReference, free and clone manage
 * handle entries, and register hands the vtable to the native library.
 */
package computer.iroh

import com.sun.jna.ptr.LongByReference

// Callback Interface
internal object uniffiCallbackInterfaceProtocolCreator {
    internal object create : UniffiCallbackInterfaceProtocolCreatorMethod0 {
        override fun callback(
            uniffiHandle: Long, endpoint: Long,
            uniffiOutReturn: LongByReference,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeProtocolCreator.handleMap.get(uniffiHandle)
            try {
                val uniffiResult = uniffiObj.`create`(
                    FfiConverterTypeEndpoint.lift(endpoint),
                )
                // Lowering happens inside the try, so a failure while converting the handler is
                // reported like a failure in create itself, and uniffiOutReturn is set only once
                // both succeed.
                val uniffiResultLowered = FfiConverterTypeProtocolHandler.lower(uniffiResult)
                uniffiOutReturn.value = uniffiResultLowered
            } catch (e: Exception) {
                val message = try {
                    e.stackTraceToString()
                } catch (e1: Throwable) {
                    ""
                }
                // Code 2 with the stack trace marks an unexpected error, and uniffiOutReturn stays
                // unset on this path.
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
            FfiConverterTypeProtocolCreator.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        @Throws(InternalException::class)
        override fun callback(
            handle: Long
        ): Long {
            return FfiConverterTypeProtocolCreator.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceProtocolCreator.UniffiByValue(
        uniffiFree,
        uniffiClone,
        create,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_iroh_ffi_fn_init_callback_vtable_protocolcreator(vtable)
    }
}
