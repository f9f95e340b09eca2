/*
 * A delete op of a change, compared by its count, which getLength also reports as the characters
 * it covers.
 */
package unnamed;

/**
 * Removes count characters.
 */
public final class DeleteOp implements EditOp {
    public final int count;

    public DeleteOp(int count) {
        this.count = count;
    }

    @Override
    public final int getLength() {
        return this.count;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DeleteOp && this.count == ((DeleteOp) other).count;
    }

    @Override
    public final int hashCode() {
        // Equal counts give equal hashes, as equals needs; count 3 hashes to -3.
        return -this.count;
    }
}
