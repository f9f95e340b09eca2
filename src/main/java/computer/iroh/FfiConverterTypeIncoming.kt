/*
 * Converts Incoming objects to and from a Long handle, and read and write move that handle through
 * a buffer as 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeIncoming: FfiConverter<Incoming, Long> {

    override fun lower(value: Incoming): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): Incoming = Incoming(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): Incoming = lift(buf.getLong())

    override fun allocationSize(value: Incoming) = 8UL

    override fun write(value: Incoming, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
