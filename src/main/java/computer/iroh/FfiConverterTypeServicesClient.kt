/*
 * Moves a ServicesClient across the boundary as a Long handle; read and write reuse lift and
 * lower, so the buffer encoding matches the direct form.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeServicesClient: FfiConverter<ServicesClient, Long> {
    override fun lower(value: ServicesClient): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): ServicesClient {
        return ServicesClient(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): ServicesClient {
        return lift(buf.getLong())
    }

    /**
     * Fixed at eight bytes, the size of the handle.
     */
    override fun allocationSize(value: ServicesClient) = 8UL

    override fun write(value: ServicesClient, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
