/*
 * JNA callback that receives a single handle and returns Unit.
 */
package computer.iroh

import com.sun.jna.Callback

interface UniffiCallbackInterfaceFree : Callback {
    fun callback(
        `handle`: Long,
    ): Unit
}
