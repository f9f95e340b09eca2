/*
 * Lifts and lowers EndpointTicket as a Long handle. Writing a ticket stores a clone of its handle
 * from uniffiCloneHandle, and reading wraps the stored Long in a new EndpointTicket.
 * allocationSize is 8 because putLong writes eight bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.EndpointTicket (interface, cloneable).
object FfiConverterTypeEndpointTicket : FfiConverter<EndpointTicket, Long> {
    override fun lift(value: Long): EndpointTicket = EndpointTicket(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): EndpointTicket = lift(buf.getLong())

    override fun lower(value: EndpointTicket): Long = value.uniffiCloneHandle()

    override fun allocationSize(value: EndpointTicket): ULong = 8UL

    override fun write(value: EndpointTicket, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
