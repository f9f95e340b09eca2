/*
 * Encodes PathStatsRecord as a flat sequence of nine ULong counters followed by one UInt, and it
 * is used as the stats part of a PathSnapshot. The read, write and allocationSize methods list the
 * fields in one fixed order, and that order is the whole format, since nothing tags or delimits a
 * field.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypePathStatsRecord: FfiConverterRustBuffer<PathStatsRecord> {
    /**
     * Reading in a different order would silently swap counters, because the first nine fields
     * share the ULong converter and nothing marks which is which.
     */
    override fun read(buf: ByteBuffer): PathStatsRecord {
        return PathStatsRecord(
            rttMs = FfiConverterULong.read(buf),
            udpTxDatagrams = FfiConverterULong.read(buf),
            udpTxBytes = FfiConverterULong.read(buf),
            udpRxDatagrams = FfiConverterULong.read(buf),
            udpRxBytes = FfiConverterULong.read(buf),
            cwnd = FfiConverterULong.read(buf),
            congestionEvents = FfiConverterULong.read(buf),
            lostPackets = FfiConverterULong.read(buf),
            lostBytes = FfiConverterULong.read(buf),
            currentMtu = FfiConverterUInt.read(buf),
        )
    }

    /**
     * Adds the size of each field in the order they are written, and it must stay in step with
     * write so the buffer is large enough.
     */
    override fun allocationSize(value: PathStatsRecord) = (
            FfiConverterULong.allocationSize(value.rttMs) +
            FfiConverterULong.allocationSize(value.udpTxDatagrams) +
            FfiConverterULong.allocationSize(value.udpTxBytes) +
            FfiConverterULong.allocationSize(value.udpRxDatagrams) +
            FfiConverterULong.allocationSize(value.udpRxBytes) +
            FfiConverterULong.allocationSize(value.cwnd) +
            FfiConverterULong.allocationSize(value.congestionEvents) +
            FfiConverterULong.allocationSize(value.lostPackets) +
            FfiConverterULong.allocationSize(value.lostBytes) +
            FfiConverterUInt.allocationSize(value.currentMtu)
    )

    override fun write(value: PathStatsRecord, buf: ByteBuffer) {
            FfiConverterULong.write(value.rttMs, buf)
            FfiConverterULong.write(value.udpTxDatagrams, buf)
            FfiConverterULong.write(value.udpTxBytes, buf)
            FfiConverterULong.write(value.udpRxDatagrams, buf)
            FfiConverterULong.write(value.udpRxBytes, buf)
            FfiConverterULong.write(value.cwnd, buf)
            FfiConverterULong.write(value.congestionEvents, buf)
            FfiConverterULong.write(value.lostPackets, buf)
            FfiConverterULong.write(value.lostBytes, buf)
            // currentMtu is the only UInt, written last to match its position in read.
            FfiConverterUInt.write(value.currentMtu, buf)
    }
}
