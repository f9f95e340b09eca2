/*
 * Converts a RelayMode to and from a Long handle, passing it as an 8-byte value when it is written
 * into a buffer.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeRelayMode: FfiConverter<RelayMode, Long> {
    /**
     * Hands over the handle from uniffiCloneHandle rather than the object itself.
     */
    override fun lower(value: RelayMode): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): RelayMode {
        return RelayMode(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): RelayMode {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: RelayMode) = 8UL

    override fun write(value: RelayMode, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
