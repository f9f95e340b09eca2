/*
 * Converts a Signature to and from a Long handle; when carried in a buffer, the handle takes eight
 * bytes.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSignature: FfiConverter<Signature, Long> {
    override fun lower(value: Signature): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): Signature {
        return Signature(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): Signature {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: Signature) = 8UL

    /**
     * Stores the same handle that a direct call would pass.
     */
    override fun write(value: Signature, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
