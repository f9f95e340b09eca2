/*
 * Immutable value key made of a row or column type and two expand flags, with value-based equality
 * and hashing.
 */
package unnamed;

public final class RowColumnChildSelector {
    public final RowColumnType type;
    public final boolean expandWidth;
    public final boolean expandHeight;

    public RowColumnChildSelector(RowColumnType type, boolean expandWidth, boolean expandHeight) {
        this.type = type;
        this.expandWidth = expandWidth;
        this.expandHeight = expandHeight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RowColumnChildSelector)) return false;
        RowColumnChildSelector other = (RowColumnChildSelector) obj;
        // The type is compared by reference, not with equals.
        if (this.type != other.type) return false;
        if (this.expandWidth != other.expandWidth) return false;
        return this.expandHeight == other.expandHeight;
    }

    @Override
    public int hashCode() {
        // The type hash times 31 is combined with expandWidth by HashCodes.mixBoolean, then the
        // Boolean hash of expandHeight is added (1231 for true, 1237 for false).
        int result = HashCodes.mixBoolean(this.type.hashCode() * 31, 31, this.expandWidth);
        return Boolean.hashCode(this.expandHeight) + result;
    }

    @Override
    public String toString() {
        return "RowColumnChildSelector(type=" + this.type + ", expandWidth=" + this.expandWidth + ", expandHeight=" + this.expandHeight + ")";
    }
}
