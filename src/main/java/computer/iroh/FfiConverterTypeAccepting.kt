/*
 * Passes an Accepting across the boundary as a 64-bit handle: lower takes uniffiCloneHandle, lift
 * wraps a handle in a new Accepting, and buffers hold exactly 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAccepting : FfiConverter<Accepting, Long> {
    override fun lower(value: Accepting) = value.uniffiCloneHandle()
    override fun lift(value: Long) = Accepting(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: Accepting) = 8UL
    override fun write(value: Accepting, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
