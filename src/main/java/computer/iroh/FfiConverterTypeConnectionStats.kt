/*
 * Serializes ConnectionStats to and from a byte buffer as six Long fields. allocationSize adds up
 * the size of each field so a caller can size a buffer before write fills it. read must take the
 * fields in exactly the order that write puts them.
 */
package computer.iroh

import java.nio.ByteBuffer

// Converter for computer.iroh.ConnectionStats (record).
object FfiConverterTypeConnectionStats : FfiConverterRustBuffer<ConnectionStats> {
    /**
     * The values go to the constructor by position, so these six reads must follow the write
     * order: sent datagrams and bytes, received datagrams and bytes, then lost packets and lost
     * bytes.
     */
    override fun read(buf: ByteBuffer): ConnectionStats = ConnectionStats(
        FfiConverterLong.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterLong.read(buf),
    )

    override fun allocationSize(value: ConnectionStats): ULong = (
        FfiConverterLong.allocationSize(value.udpTxDatagrams)
    ) + (
        FfiConverterLong.allocationSize(value.udpTxBytes)
    ) + (
        FfiConverterLong.allocationSize(value.udpRxDatagrams)
    ) + (
        FfiConverterLong.allocationSize(value.udpRxBytes)
    ) + (
        FfiConverterLong.allocationSize(value.lostPackets)
    ) + (
        FfiConverterLong.allocationSize(value.lostBytes)
    )

    override fun write(value: ConnectionStats, buf: ByteBuffer) {
        FfiConverterLong.write(value.udpTxDatagrams, buf)
        FfiConverterLong.write(value.udpTxBytes, buf)
        FfiConverterLong.write(value.udpRxDatagrams, buf)
        FfiConverterLong.write(value.udpRxBytes, buf)
        FfiConverterLong.write(value.lostPackets, buf)
        FfiConverterLong.write(value.lostBytes, buf)
    }
}
