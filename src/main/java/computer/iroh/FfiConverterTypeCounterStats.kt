/*
 * Serializes CounterStats as a UInt followed by a String. read, write and allocationSize must all
 * go through the fields in that same order, because read passes them to the constructor by
 * position.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.CounterStats (record).
object FfiConverterTypeCounterStats : FfiConverterRustBuffer<CounterStats> {
    override fun read(buf: ByteBuffer): CounterStats = CounterStats(
        FfiConverterUInt.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: CounterStats): ULong = (
        FfiConverterUInt.allocationSize(value.`value`)
    ) + (
        FfiConverterString.allocationSize(value.`description`)
    )

    override fun write(value: CounterStats, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`value`, buf)
        FfiConverterString.write(value.`description`, buf)
    }
}
