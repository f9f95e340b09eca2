/*
 * Lets the native endpoint notify Kotlin of address, relay, network and path changes and hand it
 * accepted connections, and lets Kotlin call implementations of the same interfaces that live
 * natively. Each suspending method of an Impl lowers its argument, starts a native future through
 * callWithHandle, and awaits it with uniffiAsyncVoid. It passes CallbackException as the error
 * handler, so a native failure is lifted into that type rather than IrohException. The two
 * blocking methods, Preset.apply and ProtocolCreator.create, go through uniffiRustCall instead.
 * Each Impl's native object is cloned and freed by the functions it hands to UniffiObject.
 */
package computer.iroh

// The callback interfaces. A Kotlin implementation goes to the native side through its
// converter's handle map; an *Impl wraps an implementation that lives on the native side.

interface AddrChangeCallback {
    @Throws(CallbackException::class)
    suspend fun onChange(addr: EndpointAddr)
}

interface HomeRelayCallback {
    @Throws(CallbackException::class)
    suspend fun onChange(relayUrls: List<String>)
}

interface NetworkChangeCallback {
    @Throws(CallbackException::class)
    suspend fun onChange()
}

interface PathChangeCallback {
    @Throws(CallbackException::class)
    suspend fun onChange(paths: List<PathSnapshot>)
}

interface PathEventCallback {
    @Throws(CallbackException::class)
    suspend fun onEvent(event: PathEvent)
}

/**
 * Configures an endpoint before it is bound.
 */
interface Preset {
    /**
     * Implemented natively by PresetImpl; presetN0 in Endpoint.kt returns one, lifted through
     * FfiConverterTypePreset.
     */
    fun apply(builder: EndpointBuilder)
}

/**
 * Makes the handler of one ALPN when an endpoint with it in its protocols is bound.
 */
interface ProtocolCreator {
    /**
     * Instances are keyed by ALPN bytes in EndpointOptions.protocols and lowered with
     * FfiConverterMapByteArrayTypeProtocolCreator.
     */
    fun create(endpoint: Endpoint): ProtocolHandler
}

/**
 * Gets every accepted connection of its ALPN, and shutdown when the endpoint closes.
 */
interface ProtocolHandler {
    @Throws(CallbackException::class)
    suspend fun accept(conn: Connection)

    @Throws(CallbackException::class)
    suspend fun shutdown()
}

open class AddrChangeCallbackImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_addrchangecallback, UniffiLib::uniffi_iroh_ffi_fn_free_addrchangecallback),
    AddrChangeCallback {
    /**
     * The address is lowered inside the callWithHandle block, so the native future is started
     * while the handle is held. uniffiAsyncVoid then polls, completes and frees that future, and
     * the free still runs if the coroutine is cancelled.
     */
    override suspend fun onChange(addr: EndpointAddr) = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_addrchangecallback_on_change(it, FfiConverterTypeEndpointAddr.lower(addr)) },
        CallbackException,
    )
}

open class HomeRelayCallbackImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_homerelaycallback, UniffiLib::uniffi_iroh_ffi_fn_free_homerelaycallback),
    HomeRelayCallback {
    override suspend fun onChange(relayUrls: List<String>) = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_homerelaycallback_on_change(it, FfiConverterSequenceString.lower(relayUrls)) },
        CallbackException,
    )
}

open class NetworkChangeCallbackImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_networkchangecallback, UniffiLib::uniffi_iroh_ffi_fn_free_networkchangecallback),
    NetworkChangeCallback {
    override suspend fun onChange() = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_networkchangecallback_on_change(it) },
        CallbackException,
    )
}

open class PathChangeCallbackImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_pathchangecallback, UniffiLib::uniffi_iroh_ffi_fn_free_pathchangecallback),
    PathChangeCallback {
    override suspend fun onChange(paths: List<PathSnapshot>) = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_pathchangecallback_on_change(it, FfiConverterSequenceTypePathSnapshot.lower(paths)) },
        CallbackException,
    )
}

open class PathEventCallbackImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_patheventcallback, UniffiLib::uniffi_iroh_ffi_fn_free_patheventcallback),
    PathEventCallback {
    override suspend fun onEvent(event: PathEvent) = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_patheventcallback_on_event(it, FfiConverterTypePathEvent.lower(event)) },
        CallbackException,
    )
}

open class PresetImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_preset, UniffiLib::uniffi_iroh_ffi_fn_free_preset),
    Preset {
    /**
     * Runs synchronously: uniffiRustCall supplies the call status as it, and the builder is
     * lowered to its handle for the native apply.
     */
    override fun apply(builder: EndpointBuilder) = callWithHandle { h ->
        uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_preset_apply(h, FfiConverterTypeEndpointBuilder.lower(builder), it) }
    }
}

open class ProtocolCreatorImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_protocolcreator, UniffiLib::uniffi_iroh_ffi_fn_free_protocolcreator),
    ProtocolCreator {
    /**
     * The native create returns a handle, which FfiConverterTypeProtocolHandler lifts into the
     * ProtocolHandler given back to the caller.
     */
    override fun create(endpoint: Endpoint): ProtocolHandler = FfiConverterTypeProtocolHandler.lift(
        callWithHandle { h -> uniffiRustCall { UniffiLib.uniffi_iroh_ffi_fn_method_protocolcreator_create(h, FfiConverterTypeEndpoint.lower(endpoint), it) } },
    )
}

open class ProtocolHandlerImpl(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_protocolhandler, UniffiLib::uniffi_iroh_ffi_fn_free_protocolhandler),
    ProtocolHandler {
    /**
     * The connection is lowered to its handle and passed to the native handler; a failure is
     * lifted as CallbackException, not IrohException.
     */
    override suspend fun accept(conn: Connection) = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_protocolhandler_accept(it, FfiConverterTypeConnection.lower(conn)) },
        CallbackException,
    )

    /**
     * Starts the native shutdown future from the handle alone and awaits it the same way as
     * accept.
     */
    override suspend fun shutdown() = uniffiAsyncVoid(
        callWithHandle { UniffiLib.uniffi_iroh_ffi_fn_method_protocolhandler_shutdown(it) },
        CallbackException,
    )
}
