/*
 * Encodes IrohErrorKind as a 4-byte Int holding its ordinal plus one.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeIrohErrorKind: FfiConverterRustBuffer<IrohErrorKind> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 is the first constant, and a tag of 0, a negative tag or one past the last
        // constant lands in the catch below.
        IrohErrorKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: IrohErrorKind) = 4UL

    override fun write(value: IrohErrorKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
