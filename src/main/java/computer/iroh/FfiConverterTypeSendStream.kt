/*
 * Turns a SendStream into a Long handle for the foreign call and back again, storing that handle
 * as eight bytes in a buffer.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSendStream: FfiConverter<SendStream, Long> {
    override fun lower(value: SendStream): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): SendStream {
        return SendStream(UniffiWithHandle, value)
    }

    /**
     * Reads eight bytes and then goes through lift, so the buffer path and the direct path build
     * the object the same way.
     */
    override fun read(buf: ByteBuffer): SendStream {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: SendStream) = 8UL

    override fun write(value: SendStream, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
