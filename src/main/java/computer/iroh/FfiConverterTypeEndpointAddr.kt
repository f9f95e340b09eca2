/*
 * Moves EndpointAddr across the boundary as a 64-bit handle. write stores a handle from
 * uniffiCloneHandle rather than the object's own handle, and read wraps the Long it reads in a new
 * EndpointAddr. Each of these uses 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.EndpointAddr (interface, cloneable).
object FfiConverterTypeEndpointAddr : FfiConverter<EndpointAddr, Long> {
    override fun lift(value: Long): EndpointAddr = EndpointAddr(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): EndpointAddr = lift(buf.getLong())

    override fun lower(value: EndpointAddr): Long = value.uniffiCloneHandle()

    override fun allocationSize(value: EndpointAddr): ULong = 8UL

    override fun write(value: EndpointAddr, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
