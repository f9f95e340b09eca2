/*
 * JNA callback returning a new Long handle for a given handle.
 */
package computer.iroh

import com.sun.jna.Callback

interface UniffiCallbackInterfaceClone : Callback {
    @Throws(InternalException::class)
    fun callback(
        `handle`: Long,
    ): Long
}
