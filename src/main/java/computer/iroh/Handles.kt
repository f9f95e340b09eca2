/*
 * Declares handle-only wrappers: each holds one native object's handle and gives UniffiObject its
 * type's clone and free functions, which manage the handle's lifetime. Converters lift them from
 * handles and lower them back, as with EndpointAddr for AddrChangeCallback.onChange and RelayMode
 * in EndpointOptions.
 */
package computer.iroh

// Native objects the binding passes around by handle and whose methods nothing here calls.

open class Accepting(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_accepting, UniffiLib::uniffi_iroh_ffi_fn_free_accepting)

open class Connecting(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_connecting, UniffiLib::uniffi_iroh_ffi_fn_free_connecting)

/**
 * Reaches Kotlin as the argument of AddrChangeCallback.onChange and goes back out when
 * AddrChangeCallbackImpl lowers it.
 */
open class EndpointAddr(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_endpointaddr, UniffiLib::uniffi_iroh_ffi_fn_free_endpointaddr)

/**
 * The settings an endpoint is being bound with, handed to a [Preset].
 */
open class EndpointBuilder(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_endpointbuilder, UniffiLib::uniffi_iroh_ffi_fn_free_endpointbuilder)

open class EndpointTicket(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_endpointticket, UniffiLib::uniffi_iroh_ffi_fn_free_endpointticket)

/**
 * Set through EndpointOptions.relayMode and written by FfiConverterOptionalTypeRelayMode, which
 * emits a 0 tag when it is null.
 */
open class RelayMode(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_relaymode, UniffiLib::uniffi_iroh_ffi_fn_free_relaymode)

open class WatchHandle(@Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle, handle: Long) :
    UniffiObject(handle, UniffiLib::uniffi_iroh_ffi_fn_clone_watchhandle, UniffiLib::uniffi_iroh_ffi_fn_free_watchhandle)
