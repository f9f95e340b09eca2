/*
 * Declares the JNA types the native library uses to call Kotlin implementations of callback
 * interfaces. There are two shapes of method. Asynchronous methods (path change, path event, and
 * protocol-handler accept and shutdown) return at once and report completion later through a
 * completion callback with the caller's data. They also fill an out-struct through which the
 * native side can drop the pending work. Synchronous methods (preset, protocol creator) write
 * their result through an out-parameter and report failure in a UniffiRustCallStatus. Each table
 * is an open Structure with a nested UniffiByValue subclass, and that subclass is the form handed
 * to the native init-vtable call.
 */
package computer.iroh

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.LongByReference

// The function tables through which the native library calls Kotlin implementations of the
// callback interfaces; field order is the native struct's.

interface UniffiCallbackInterfacePathChangeCallbackMethod0 : Callback {
    /**
     * Asynchronous: paths arrives as a RustBuffer holding the lowered value. The implementation
     * must call uniffiFutureCallback with uniffiCallbackData exactly when the work ends, and must
     * set uniffiOutDroppedCallback before returning so the native side can cancel the work.
     */
    fun callback(
        uniffiHandle: Long,
        `paths`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}

/**
 * Same asynchronous contract as the path-change method, with the lowered event in the buffer.
 */
interface UniffiCallbackInterfacePathEventCallbackMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        `event`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}

interface UniffiCallbackInterfacePresetMethod0 : Callback {
    /**
     * Synchronous: builder is a native handle, the result goes into the memory at uniffiOutReturn,
     * and failure sets code 1 or 2 in uniffiCallStatus instead of throwing across the boundary.
     */
    fun callback(uniffiHandle: Long, `builder`: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

interface UniffiCallbackInterfaceProtocolCreatorMethod0 : Callback {
    /**
     * The created value is returned as a handle through the LongByReference rather than as the
     * function result.
     */
    fun callback(uniffiHandle: Long, `endpoint`: Long, uniffiOutReturn: LongByReference, uniffiCallStatus: UniffiRustCallStatus)
}

interface UniffiCallbackInterfaceProtocolHandlerMethod0 : Callback {
    /**
     * conn is a native handle, lifted to a Connection only inside the launched coroutine.
     */
    fun callback(
        uniffiHandle: Long,
        `conn`: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}

interface UniffiCallbackInterfaceProtocolHandlerMethod1 : Callback {
    /**
     * Takes nothing beyond the object's handle and the future plumbing.
     */
    fun callback(
        uniffiHandle: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}

/**
 * Every table starts with free and clone, then the interface's methods in declaration order. A
 * slot left null is passed as a null function pointer.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
open class UniffiVTableCallbackInterfaceAddrChangeCallback(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var onChange: UniffiCallbackInterfaceAddrChangeCallbackMethod0? = null,
) : Structure() {
    /**
     * The by-value form copies the whole table into the native call. The Kotlin object must still
     * be kept reachable so that JNA keeps its callback stubs alive.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceAddrChangeCallbackMethod0? = null,
    ) : UniffiVTableCallbackInterfaceAddrChangeCallback(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
open class UniffiVTableCallbackInterfaceHomeRelayCallback(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var onChange: UniffiCallbackInterfaceHomeRelayCallbackMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceHomeRelayCallbackMethod0? = null,
    ) : UniffiVTableCallbackInterfaceHomeRelayCallback(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
open class UniffiVTableCallbackInterfaceNetworkChangeCallback(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var onChange: UniffiCallbackInterfaceNetworkChangeCallbackMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfaceNetworkChangeCallbackMethod0? = null,
    ) : UniffiVTableCallbackInterfaceNetworkChangeCallback(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onChange")
open class UniffiVTableCallbackInterfacePathChangeCallback(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var onChange: UniffiCallbackInterfacePathChangeCallbackMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onChange: UniffiCallbackInterfacePathChangeCallbackMethod0? = null,
    ) : UniffiVTableCallbackInterfacePathChangeCallback(uniffiFree, uniffiClone, onChange), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onEvent")
open class UniffiVTableCallbackInterfacePathEventCallback(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var onEvent: UniffiCallbackInterfacePathEventCallbackMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        onEvent: UniffiCallbackInterfacePathEventCallbackMethod0? = null,
    ) : UniffiVTableCallbackInterfacePathEventCallback(uniffiFree, uniffiClone, onEvent), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "apply")
open class UniffiVTableCallbackInterfacePreset(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var apply: UniffiCallbackInterfacePresetMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        apply: UniffiCallbackInterfacePresetMethod0? = null,
    ) : UniffiVTableCallbackInterfacePreset(uniffiFree, uniffiClone, apply), Structure.ByValue
}

@Structure.FieldOrder("uniffiFree", "uniffiClone", "create")
open class UniffiVTableCallbackInterfaceProtocolCreator(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var create: UniffiCallbackInterfaceProtocolCreatorMethod0? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        create: UniffiCallbackInterfaceProtocolCreatorMethod0? = null,
    ) : UniffiVTableCallbackInterfaceProtocolCreator(uniffiFree, uniffiClone, create), Structure.ByValue
}

/**
 * The only table with two method slots: accept is Method0 and shutdown is Method1, and their
 * positions must match the native struct.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "accept", "shutdown")
open class UniffiVTableCallbackInterfaceProtocolHandler(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var accept: UniffiCallbackInterfaceProtocolHandlerMethod0? = null,
    @JvmField var shutdown: UniffiCallbackInterfaceProtocolHandlerMethod1? = null,
) : Structure() {
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        accept: UniffiCallbackInterfaceProtocolHandlerMethod0? = null,
        shutdown: UniffiCallbackInterfaceProtocolHandlerMethod1? = null,
    ) : UniffiVTableCallbackInterfaceProtocolHandler(uniffiFree, uniffiClone, accept, shutdown), Structure.ByValue
}
