/*
 * JNA callback shape for an address-change method: an object handle, an address as Long, and
 * future-completion and dropped-callback arguments.
 */
package computer.iroh

import com.sun.jna.Callback

interface UniffiCallbackInterfaceAddrChangeCallbackMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        `addr`: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
