/*
 * Passes IrohException values across the native boundary as a Long handle, which read and write
 * carry through a buffer as exactly 8 bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeIrohError: FfiConverter<IrohException, Long> {

    override fun lower(value: IrohException): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): IrohException = IrohException(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): IrohException = lift(buf.getLong())

    override fun allocationSize(value: IrohException) = 8UL

    override fun write(value: IrohException, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
