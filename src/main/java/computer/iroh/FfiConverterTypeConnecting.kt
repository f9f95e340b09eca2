/*
 * Moves a Connecting across the boundary as a 64-bit handle: lower yields uniffiCloneHandle, lift
 * wraps the handle in a Connecting, and buffered form is 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeConnecting : FfiConverter<Connecting, Long> {
    override fun lower(value: Connecting) = value.uniffiCloneHandle()
    override fun lift(value: Long) = Connecting(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: Connecting) = 8UL
    override fun write(value: Connecting, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
