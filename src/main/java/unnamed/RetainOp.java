/*
 * Retain step of an edit: its length is count, and two retains are equal when count and attributes
 * both match, so they compare and hash by value.
 */
package unnamed;

import java.util.Map;

/**
 * Keeps count characters; attributes, when not null, restyle them (a null value clears a key).
 */
public final class RetainOp implements EditOp {
    public final int count;
    public final Map<String, Object> attributes;

    public RetainOp(int count, Map attributes) {
        this.count = count;
        this.attributes = attributes;
    }

    @Override
    public final int getLength() {
        return this.count;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof RetainOp && this.count == ((RetainOp) other).count && ObjectUtils.areEqual(this.attributes, ((RetainOp) other).attributes);
    }

    @Override
    public final int hashCode() {
        // Count 3 with null attributes hashes to 93.
        return this.count * 31 + (this.attributes == null ? 0 : this.attributes.hashCode());
    }
}
