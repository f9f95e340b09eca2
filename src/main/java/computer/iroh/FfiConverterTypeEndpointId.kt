/*
 * Carries EndpointId as a handle, not by value. The buffer holds only the 8-byte Long, lower
 * supplies a cloned handle, and lift builds a new EndpointId around whatever handle it receives.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.EndpointId (interface, cloneable).
object FfiConverterTypeEndpointId : FfiConverter<EndpointId, Long> {
    override fun lift(value: Long): EndpointId = EndpointId(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): EndpointId = lift(buf.getLong())

    override fun lower(value: EndpointId): Long = value.uniffiCloneHandle()

    override fun allocationSize(value: EndpointId): ULong = 8UL

    override fun write(value: EndpointId, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
