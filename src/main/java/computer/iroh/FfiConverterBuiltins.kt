/*
 * Supplies the converters for fixed-size primitives, length-prefixed bytes, the
 * ALPN-to-ProtocolCreator map and optional values. Fixed-size values cross the call as the same
 * bits in a signed Java type, so lift and lower only reinterpret them. Their read and write move
 * them through a ByteBuffer in the big-endian order that lowerIntoRustBuffer and asByteBuffer set.
 * Composite converters call their element converters' read, write and allocationSize in the same
 * order, so allocationSize must cover every byte write puts or the RustBuffer sized from it
 * overflows.
 */
package computer.iroh

import java.nio.ByteBuffer

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long) = value

    override fun read(buf: ByteBuffer) = buf.getLong()

    override fun lower(value: Long) = value

    /**
     * Always 8, matching putLong, whatever the value.
     */
    override fun allocationSize(value: Long) = 8UL

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

/**
 * A Boolean crosses as one byte, 0 for false and anything else for true.
 */
object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte lifts to true (2 gives true, for example), yet lower only ever produces 1.
     */
    override fun lift(value: Byte) = value.toInt() != 0

    override fun read(buf: ByteBuffer) = lift(buf.get())

    override fun lower(value: Boolean): Byte = if (value) 1 else 0

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

object FfiConverterUShort : FfiConverter<UShort, Short> {
    /**
     * Reinterprets the 16 bits: Short -1 lifts to 65535, and lowering 65535 gives back -1.
     */
    override fun lift(value: Short) = value.toUShort()

    override fun read(buf: ByteBuffer) = lift(buf.getShort())

    override fun lower(value: UShort) = value.toShort()

    override fun allocationSize(value: UShort) = 2UL

    override fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    /**
     * Same bit reinterpretation at 8 bits: Byte -128 lifts to 128.
     */
    override fun lift(value: Byte) = value.toUByte()

    override fun read(buf: ByteBuffer) = lift(buf.get())

    override fun lower(value: UByte) = value.toByte()

    override fun allocationSize(value: UByte) = 1UL

    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(value.toByte())
    }
}

/**
 * Bytes carry a 4-byte length before them.
 */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    /**
     * Reads the 4-byte length and then exactly that many bytes; a negative length throws, and too
     * few remaining bytes throw BufferUnderflowException.
     */
    override fun read(buf: ByteBuffer): ByteArray = ByteArray(buf.getInt()).also { buf.get(it) }

    /**
     * A 3-byte array takes 4 + 3 = 7 bytes.
     */
    override fun allocationSize(value: ByteArray) = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

object FfiConverterSequenceUByte : FfiConverterRustBuffer<List<UByte>> {
    /**
     * Uses the same layout as FfiConverterByteArray, one byte per element, so the two forms are
     * interchangeable on the wire.
     */
    override fun read(buf: ByteBuffer): List<UByte> = List(buf.getInt()) { FfiConverterUByte.read(buf) }

    override fun allocationSize(value: List<UByte>) = 4UL + value.size.toULong()

    override fun write(value: List<UByte>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterUByte.write(it, buf) }
    }
}

/**
 * Entries follow a 4-byte count, each key before its value.
 */
object FfiConverterMapByteArrayTypeProtocolCreator : FfiConverterRustBuffer<Map<ByteArray, ProtocolCreator>> {
    /**
     * Each key is read into a new array. ByteArray keys compare by identity, so no two read keys
     * collide and all len entries come back.
     */
    override fun read(buf: ByteBuffer): Map<ByteArray, ProtocolCreator> {
        val len = buf.getInt()
        return buildMap(len) {
            repeat(len) { put(FfiConverterByteArray.read(buf), FfiConverterTypeProtocolCreator.read(buf)) }
        }
    }

    /**
     * Sums 4 plus the key length for each key, plus each creator's own size, on top of the 4-byte
     * count.
     */
    override fun allocationSize(value: Map<ByteArray, ProtocolCreator>) =
        4UL + value.entries.sumOf { FfiConverterByteArray.allocationSize(it.key) + FfiConverterTypeProtocolCreator.allocationSize(it.value) }

    override fun write(value: Map<ByteArray, ProtocolCreator>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterByteArray.write(k, buf)
            FfiConverterTypeProtocolCreator.write(v, buf)
        }
    }
}

/**
 * An optional value is one byte, 0 for null, or 1 followed by the value itself.
 */
open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    /**
     * Only a zero tag means null; any other tag byte, such as 2, reads the inner value.
     */
    override fun read(buf: ByteBuffer): T? = if (buf.get().toInt() == 0) null else inner.read(buf)

    /**
     * A present Boolean takes 1 + 1 = 2 bytes; a null of any type takes 1.
     */
    override fun allocationSize(value: T?): ULong = if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}

object FfiConverterOptionalString : FfiConverterOptional<String>(FfiConverterString)

object FfiConverterOptionalBoolean : FfiConverterOptional<Boolean>(FfiConverterBoolean)

object FfiConverterOptionalByteArray : FfiConverterOptional<ByteArray>(FfiConverterByteArray)

object FfiConverterOptionalULong : FfiConverterOptional<ULong>(FfiConverterULong)

object FfiConverterOptionalUShort : FfiConverterOptional<UShort>(FfiConverterUShort)

object FfiConverterOptionalSequenceString : FfiConverterOptional<List<String>>(FfiConverterSequenceString)

object FfiConverterOptionalSequenceByteArray : FfiConverterOptional<List<ByteArray>>(FfiConverterSequenceByteArray)

object FfiConverterOptionalMapByteArrayTypeProtocolCreator :
    FfiConverterOptional<Map<ByteArray, ProtocolCreator>>(FfiConverterMapByteArrayTypeProtocolCreator)

object FfiConverterOptionalTypePreset : FfiConverterOptional<Preset>(FfiConverterTypePreset)

object FfiConverterOptionalTypeRelayMode : FfiConverterOptional<RelayMode>(FfiConverterTypeRelayMode)

object FfiConverterOptionalTypeRelayConfig : FfiConverterOptional<RelayConfig>(FfiConverterTypeRelayConfig)

/**
 * Lifts acceptNext's result in Endpoint.kt, where null means the endpoint is closed.
 */
object FfiConverterOptionalTypeIncoming : FfiConverterOptional<Incoming>(FfiConverterTypeIncoming)
