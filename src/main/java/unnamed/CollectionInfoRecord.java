/*
 * An immutable pair of a row count and a column count. Equality, hashing and the text form depend
 * only on these two ints.
 */
package unnamed;

public final class CollectionInfoRecord {
    public final int rowCount;
    public final int columnCount;

    public CollectionInfoRecord(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CollectionInfoRecord)) return false;
        CollectionInfoRecord that = (CollectionInfoRecord) other;
        if (this.rowCount != that.rowCount) return false;
        return this.columnCount == that.columnCount;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.rowCount);
        // This is the usual 31-multiplier combination. Integer.hashCode returns the int itself, so
        // rowCount 2 and columnCount 3 give 2*31+3 = 65.
        result = result * 31 + Integer.hashCode(this.columnCount);
        return result;
    }

    @Override
    public final String toString() {
        return IdFormatter.joinParts("CollectionInfo(rowCount=", this.rowCount, ", columnCount=", this.columnCount, ")");
    }
}
