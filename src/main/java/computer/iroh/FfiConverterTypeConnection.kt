/*
 * Moves a Connection across the boundary as a 64-bit handle: lower yields uniffiCloneHandle, lift
 * wraps the handle in a Connection, and buffered form is 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeConnection : FfiConverter<Connection, Long> {
    override fun lower(value: Connection) = value.uniffiCloneHandle()
    override fun lift(value: Long) = Connection(UniffiWithHandle, value)
    override fun read(buf: ByteBuffer) = lift(buf.getLong())
    override fun allocationSize(value: Connection) = 8UL
    override fun write(value: Connection, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
