package computer.iroh

/**
 * An endpoint of the iroh network, reached by the id of its secret key: it accepts incoming
 * connections for its ALPNs and opens connections to other endpoints by id.
 */
open class Endpoint(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_endpoint, UniffiLib::uniffi_iroh_ffi_fn_free_endpoint) {
    /**
     * Synchronous: nothing is awaited, and the native call returns the id's handle.
     */
    fun id(): EndpointId =
        FfiConverterTypeEndpointId.lift(callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_endpoint_id(h, it) } })

    /**
     * The next incoming connection, or null once the endpoint is closed.
     */
    @Throws(IrohException::class)
    suspend fun acceptNext(): Incoming? =
        uniffiAsyncRustBuffer(callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_endpoint_accept_next(it) }) {
            // A leading 0 byte lifts to null. A 1 lifts the Incoming handle that follows it.
            FfiConverterOptionalTypeIncoming.lift(it)
        }

    /**
     * Connects to the endpoint with [endpointId] for the protocol [alpn]; fails when no such
     * endpoint can be reached or it does not accept that protocol.
     */
    @Throws(IrohException::class)
    suspend fun connect(endpointId: EndpointId, alpn: ByteArray): Connection =
        uniffiAsyncU64(
            callWithHandle {
                // The id goes across as its handle and the ALPN as a length-prefixed byte buffer.
                UniffiLib.uniffi_iroh_ffi_fn_method_endpoint_connect(it, FfiConverterTypeEndpointId.lower(endpointId), FfiConverterByteArray.lower(alpn))
            },
        ) { FfiConverterTypeConnection.lift(it) }

    companion object {
        /**
         * There is no handle to call through yet, so the constructor's future is passed to
         * uniffiAsyncU64 directly.
         */
        @Throws(IrohException::class)
        suspend fun bind(options: EndpointOptions): Endpoint =
            uniffiAsyncU64(UniffiLib.uniffi_iroh_ffi_fn_constructor_endpoint_bind(FfiConverterTypeEndpointOptions.lower(options))) {
                FfiConverterTypeEndpoint.lift(it)
            }
    }
}

/**
 * The preset for n0's public network (its relays and address lookup).
 */
fun presetN0(): Preset = FfiConverterTypePreset.lift(uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_func_preset_n0(it) })

/**
 * The public key an endpoint is reached by.
 */
open class EndpointId(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_endpointid, UniffiLib::uniffi_iroh_ffi_fn_free_endpointid) {
    // Copies the bytes into a new JVM array; the native buffer is freed after the lift.
    fun toBytes(): ByteArray =
        FfiConverterByteArray.lift(callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_endpointid_to_bytes(h, it) } })

    companion object {
        /**
         * Parses the hex form of an id; anything else fails.
         */
        @Throws(IrohException::class)
        fun fromString(s: String): EndpointId =
            FfiConverterTypeEndpointId.lift(
                uniffiRustCallWithError(IrohException) { UniffiLib.uniffi_iroh_ffi_fn_constructor_endpointid_from_string(FfiConverterString.lower(s), it) },
            )
    }
}

/**
 * The 32-byte secret an endpoint's id is derived from.
 */
open class SecretKey(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_secretkey, UniffiLib::uniffi_iroh_ffi_fn_free_secretkey) {
    /**
     * The returned array is a JVM copy of the secret: 32 bytes once the 4-byte length is stripped.
     */
    fun toBytes(): ByteArray =
        FfiConverterByteArray.lift(callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_secretkey_to_bytes(h, it) } })

    companion object {
        // No error handler is given, so generating cannot report a typed error.
        fun generate(): SecretKey = FfiConverterTypeSecretKey.lift(uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_constructor_secretkey_generate(it) })
    }
}
