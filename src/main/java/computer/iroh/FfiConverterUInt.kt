/*
 * Reinterprets a UInt as a signed Int with the same bits and back, taking four bytes in a buffer.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterUInt: FfiConverter<UInt, kotlin.Int> {
    override fun lift(value: Int): UInt {
        // For example, -1 becomes 4294967295.
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
