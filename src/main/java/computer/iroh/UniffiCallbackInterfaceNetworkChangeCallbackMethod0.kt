/*
 * JNA callback shape for a network-change method, carrying only the object handle plus
 * future-completion and dropped-callback arguments.
 */
package computer.iroh

import com.sun.jna.Callback

interface UniffiCallbackInterfaceNetworkChangeCallbackMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
