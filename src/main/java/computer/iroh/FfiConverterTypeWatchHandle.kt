/*
 * Passes a WatchHandle as a Long handle and back, writing and reading it as eight bytes inside a
 * buffer.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeWatchHandle: FfiConverter<WatchHandle, Long> {
    override fun lower(value: WatchHandle): Long {
        return value.uniffiCloneHandle()
    }

    /**
     * Rebuilds a WatchHandle object around the received handle.
     */
    override fun lift(value: Long): WatchHandle {
        return WatchHandle(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): WatchHandle {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: WatchHandle) = 8UL

    override fun write(value: WatchHandle, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
