/*
 * An immutable-looking value record with public, mutable fields: the start and end of a change
 * before and in the original, plus a hardware-source flag. Equality, hash and text are each built
 * from all five fields. Changing a field after the record is stored as a hash key changes its
 * hash.
 */
package unnamed;

public final class ChangeRecord {
    public int originalEnd;
    public int originalStart;
    public int preEnd;
    public boolean fromHardwareSource;
    public int preStart;

    public ChangeRecord(boolean fromHardwareSource, int preStart, int preEnd, int originalStart, int originalEnd) {
        this.preStart = preStart;
        this.preEnd = preEnd;
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
        this.fromHardwareSource = fromHardwareSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeRecord)) {
            return false;
        }
        ChangeRecord changeRecord = (ChangeRecord) obj;
        // Records are equal only when all four bounds and the flag match exactly.
        return this.preStart == changeRecord.preStart && this.preEnd == changeRecord.preEnd && this.originalStart == changeRecord.originalStart && this.originalEnd == changeRecord.originalEnd && this.fromHardwareSource == changeRecord.fromHardwareSource;
    }

    @Override
    public final int hashCode() {
        // The four ints are chained through HashCombiner with multiplier 31, starting from
        // preStart, and the boolean's hash is added last. Equal records use the same inputs, so
        // they get equal hashes.
        return Boolean.hashCode(this.fromHardwareSource) + HashCombiner.combine(this.originalEnd, HashCombiner.combine(this.originalStart, HashCombiner.combine(this.preEnd, Integer.hashCode(this.preStart) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.preStart;
        int i2 = this.preEnd;
        int i3 = this.originalStart;
        int i4 = this.originalEnd;
        boolean z = this.fromHardwareSource;
        // This yields text such as "Change(preStart=1, preEnd=2, originalStart=0, originalEnd=3,
        // isFromHardwareSource=false)". The flag is labeled isFromHardwareSource here.
        StringBuilder r = IdFormatter.startBuilder("Change(preStart=", i, ", preEnd=", i2, ", originalStart=");
        r.append(i3);
        r.append(", originalEnd=");
        r.append(i4);
        r.append(", isFromHardwareSource=");
        return ErrorMessagesKt.appendTail(r, z, ")");
    }
}
