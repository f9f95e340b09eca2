/*
 * Serializes PathEvent variants into a buffer and back. A 4-byte Int tag from 1 to 4 selects
 * Opened, Closed, Selected or Lagged, followed by that variant's fields in declaration order.
 * allocationSize adds the tag and each field's size, so a buffer can be sized before write fills
 * it. read must consume fields in exactly the order write emits them, since nothing in the stream
 * marks where one field ends.
 */
package computer.iroh

import java.nio.ByteBuffer

public object FfiConverterTypePathEvent: FfiConverterRustBuffer<PathEvent> {
    override fun read(buf: ByteBuffer): PathEvent {
        // An unknown tag such as 0 or 5 throws instead of picking a variant, because the bytes
        // after it could not be decoded reliably.
        return when(buf.getInt()) {
            // The three strings are id, remoteAddr and localAddr, matching the order write uses.
            1 -> PathEvent.Opened(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Closed carries the same three strings followed by the last PathStatsRecord, decoded
            // through its own converter.
            2 -> PathEvent.Closed(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterTypePathStatsRecord.read(buf),
                )
            3 -> PathEvent.Selected(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Lagged holds only the missed value as a ULong.
            4 -> PathEvent.Lagged(
                FfiConverterULong.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch must count exactly the fields its write branch emits, or the buffer is sized
     * wrong.
     */
    override fun allocationSize(value: PathEvent) = when(value) {
        is PathEvent.Opened -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`id`)
                + FfiConverterString.allocationSize(value.`remoteAddr`)
                + FfiConverterString.allocationSize(value.`localAddr`)
            )
        }
        is PathEvent.Closed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`id`)
                + FfiConverterString.allocationSize(value.`remoteAddr`)
                + FfiConverterString.allocationSize(value.`localAddr`)
                + FfiConverterTypePathStatsRecord.allocationSize(value.`lastStats`)
            )
        }
        is PathEvent.Selected -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`id`)
                + FfiConverterString.allocationSize(value.`remoteAddr`)
                + FfiConverterString.allocationSize(value.`localAddr`)
            )
        }
        is PathEvent.Lagged -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterULong.allocationSize(value.`missed`)
            )
        }
    }

    override fun write(value: PathEvent, buf: ByteBuffer) {
        when(value) {
            is PathEvent.Opened -> {
                // These tag numbers must stay in step with the values read matches on.
                buf.putInt(1)
                FfiConverterString.write(value.`id`, buf)
                FfiConverterString.write(value.`remoteAddr`, buf)
                FfiConverterString.write(value.`localAddr`, buf)
                Unit
            }
            is PathEvent.Closed -> {
                buf.putInt(2)
                FfiConverterString.write(value.`id`, buf)
                FfiConverterString.write(value.`remoteAddr`, buf)
                FfiConverterString.write(value.`localAddr`, buf)
                // lastStats goes after the three strings because read decodes it fourth.
                FfiConverterTypePathStatsRecord.write(value.`lastStats`, buf)
                Unit
            }
            is PathEvent.Selected -> {
                buf.putInt(3)
                FfiConverterString.write(value.`id`, buf)
                FfiConverterString.write(value.`remoteAddr`, buf)
                FfiConverterString.write(value.`localAddr`, buf)
                Unit
            }
            is PathEvent.Lagged -> {
                buf.putInt(4)
                FfiConverterULong.write(value.`missed`, buf)
                Unit
            }
        }
    }
}
