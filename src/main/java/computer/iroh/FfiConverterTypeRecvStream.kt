/*
 * Passes RecvStream objects as 64-bit handles with no handleMap, so lower clones the object's
 * handle and lift wraps any incoming value directly without checking its low bit.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeRecvStream: FfiConverter<RecvStream, Long> {
    override fun lower(value: RecvStream): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): RecvStream {
        return RecvStream(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: RecvStream) = 8UL

    override fun write(value: RecvStream, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
