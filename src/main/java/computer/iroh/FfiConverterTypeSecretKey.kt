/*
 * Maps a SecretKey to a Long handle and back; in buffers the handle takes exactly eight bytes,
 * read with getLong and written with putLong.
 */
package computer.iroh

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeSecretKey: FfiConverter<SecretKey, Long> {
    override fun lower(value: SecretKey): Long {
        return value.uniffiCloneHandle()
    }

    /**
     * Wraps the raw handle in a new SecretKey object.
     */
    override fun lift(value: Long): SecretKey {
        return SecretKey(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): SecretKey {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: SecretKey) = 8UL

    override fun write(value: SecretKey, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
