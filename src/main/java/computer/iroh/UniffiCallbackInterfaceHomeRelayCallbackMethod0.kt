/*
 * JNA callback shape for a home-relay method: an object handle, relay URLs passed in a RustBuffer,
 * and future-completion arguments.
 */
package computer.iroh

import com.sun.jna.Callback

interface UniffiCallbackInterfaceHomeRelayCallbackMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        `relayUrls`: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
