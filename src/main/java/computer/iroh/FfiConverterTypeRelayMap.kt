/*
 * Maps RelayMap objects to and from 64-bit native handles, where lower hands out a cloned handle
 * and lift wraps any value without checking its low bit.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypeRelayMap: FfiConverter<RelayMap, Long> {
    override fun lower(value: RelayMap): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): RelayMap {
        return RelayMap(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: RelayMap) = 8UL

    override fun write(value: RelayMap, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
