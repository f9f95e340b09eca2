/*
 * Converts EndpointBuilder to and from a Long handle. read takes 8 bytes and lifts them into a new
 * EndpointBuilder, while write stores the cloned handle that lower returns, so allocationSize is
 * always 8.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.EndpointBuilder (interface, cloneable).
object FfiConverterTypeEndpointBuilder : FfiConverter<EndpointBuilder, Long> {
    override fun lift(value: Long): EndpointBuilder = EndpointBuilder(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): EndpointBuilder = lift(buf.getLong())

    override fun lower(value: EndpointBuilder): Long = value.uniffiCloneHandle()

    override fun allocationSize(value: EndpointBuilder): ULong = 8UL

    override fun write(value: EndpointBuilder, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
