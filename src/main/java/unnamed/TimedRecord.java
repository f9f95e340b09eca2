/*
 * Pairs a RecordData with a Date; the constructor sets both final fields and accepts null for
 * either.
 */
package unnamed;

import java.util.Date;

public final class TimedRecord {
    public final RecordData data;
    public final Date timestamp;

    public TimedRecord(RecordData data, Date timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
