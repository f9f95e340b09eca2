/*
 * Moves a BiStream across the boundary as a 64-bit handle: lower yields uniffiCloneHandle, lift
 * wraps the handle in a BiStream, and buffered form is 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeBiStream : FfiConverter<BiStream, Long> {
    override fun lower(value: BiStream) = value.uniffiCloneHandle()
    override fun lift(value: Long) = BiStream(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: BiStream) = 8UL
    override fun write(value: BiStream, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
