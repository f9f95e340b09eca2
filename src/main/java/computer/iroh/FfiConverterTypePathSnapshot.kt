/*
 * Serializes PathSnapshot records field by field into a ByteBuffer, with read, write and
 * allocationSize walking the same seven fields in the same order and ending with the nested
 * PathStatsRecord.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypePathSnapshot: FfiConverterRustBuffer<PathSnapshot> {
    /**
     * Fields are consumed in declaration order, so read must mirror write exactly, or every later
     * field is decoded from the wrong bytes.
     */
    override fun read(buf: ByteBuffer): PathSnapshot {
        return PathSnapshot(
            id = FfiConverterString.read(buf),
            isSelected = FfiConverterBoolean.read(buf),
            remoteAddr = FfiConverterString.read(buf),
            isIp = FfiConverterBoolean.read(buf),
            isRelay = FfiConverterBoolean.read(buf),
            rttMs = FfiConverterULong.read(buf),
            stats = FfiConverterTypePathStatsRecord.read(buf),
        )
    }

    /**
     * Sums each field's encoded size so the buffer can be sized before write runs, and a new field
     * must be added here as well as in read and write.
     */
    override fun allocationSize(value: PathSnapshot) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterBoolean.allocationSize(value.isSelected) +
            FfiConverterString.allocationSize(value.remoteAddr) +
            FfiConverterBoolean.allocationSize(value.isIp) +
            FfiConverterBoolean.allocationSize(value.isRelay) +
            FfiConverterULong.allocationSize(value.rttMs) +
            FfiConverterTypePathStatsRecord.allocationSize(value.stats)
    )

    override fun write(value: PathSnapshot, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterBoolean.write(value.isSelected, buf)
            FfiConverterString.write(value.remoteAddr, buf)
            FfiConverterBoolean.write(value.isIp, buf)
            FfiConverterBoolean.write(value.isRelay, buf)
            FfiConverterULong.write(value.rttMs, buf)
            FfiConverterTypePathStatsRecord.write(value.stats, buf)
    }
}
