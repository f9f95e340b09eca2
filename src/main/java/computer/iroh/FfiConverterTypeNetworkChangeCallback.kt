/*
 * Passes NetworkChangeCallback values across the native boundary as Long handles, which read and
 * write move as 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeNetworkChangeCallback: FfiConverter<NetworkChangeCallback, Long> {
    /**
     * Kotlin implementations lowered to native code are stored here by insert, and lift takes them
     * back out with remove.
     */
    internal val handleMap = UniffiHandleMap<NetworkChangeCallback>()

    // Even handles belong to the native side; odd ones index foreign implementations in the handle map.
    override fun lift(value: Long): NetworkChangeCallback =
        if (value and 1L == 0L) NetworkChangeCallbackImpl(UniffiWithHandle, value) else handleMap.remove(value)

    override fun read(buf: ByteBuffer): NetworkChangeCallback = lift(buf.getLong())

    /**
     * A NetworkChangeCallbackImpl already wraps a native handle, so it passes a cloned handle
     * instead of taking a map entry.
     */
    override fun lower(value: NetworkChangeCallback): Long =
        when (value) {
            is NetworkChangeCallbackImpl -> value.uniffiCloneHandle()
            else -> handleMap.insert(value)
        }

    override fun allocationSize(value: NetworkChangeCallback) = 8UL

    override fun write(value: NetworkChangeCallback, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
