/*
 * Stores a Side enum value as a 4-byte integer equal to its ordinal plus one.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSide: FfiConverterRustBuffer<Side> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 maps to ordinal 0, while a stored 0 gives index -1 and ends in the
        // RuntimeException below.
        Side.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Side) = 4UL

    override fun write(value: Side, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
