/*
 * Passes Endpoint as a single Long handle. lower clones the object's handle, and lift wraps an
 * incoming handle in a new Endpoint. write puts the 8 bytes that allocationSize reports.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.Endpoint (interface, cloneable).
object FfiConverterTypeEndpoint : FfiConverter<Endpoint, Long> {
    override fun lift(value: Long): Endpoint = Endpoint(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): Endpoint = lift(buf.getLong())

    override fun lower(value: Endpoint): Long = value.uniffiCloneHandle()

    override fun allocationSize(value: Endpoint): ULong = 8UL

    override fun write(value: Endpoint, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
