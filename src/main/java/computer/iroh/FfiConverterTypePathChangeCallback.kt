/*
 * Moves PathChangeCallback values across the native boundary as Long handles, written to and read
 * from buffers as 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypePathChangeCallback: FfiConverter<PathChangeCallback, Long> {
    /**
     * Stores Kotlin-side implementations under the handles that lower returns, until lift removes
     * them again.
     */
    internal val handleMap = UniffiHandleMap<PathChangeCallback>()

    // Even handles belong to the native side; odd ones index foreign implementations in the handle map.
    override fun lift(value: Long): PathChangeCallback =
        if (value and 1L == 0L) PathChangeCallbackImpl(UniffiWithHandle, value) else handleMap.remove(value)

    override fun read(buf: ByteBuffer): PathChangeCallback = lift(buf.getLong())

    /**
     * Native-backed PathChangeCallbackImpl objects hand over a cloned handle, and all others are
     * inserted into the map.
     */
    override fun lower(value: PathChangeCallback): Long =
        when (value) {
            is PathChangeCallbackImpl -> value.uniffiCloneHandle()
            else -> handleMap.insert(value)
        }

    override fun allocationSize(value: PathChangeCallback) = 8UL

    override fun write(value: PathChangeCallback, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
