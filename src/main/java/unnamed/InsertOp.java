package unnamed;

import java.util.Map;

/**
 * Inserts text; attributes hold the inline and line keys of the text, or null for none.
 */
public final class InsertOp implements EditOp {
    public final String text;
    public final Map<String, Object> attributes;

    public InsertOp(String text, Map attributes) {
        this.text = text;
        this.attributes = attributes;
    }

    @Override
    public final int getLength() {
        // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as two.
        return this.text.length();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof InsertOp && this.text.equals(((InsertOp) other).text) && ObjectUtils.areEqual(this.attributes, ((InsertOp) other).attributes);
    }

    @Override
    public final int hashCode() {
        // Null attributes hash as 0, so ops with equal text and null attributes share a hash.
        return this.text.hashCode() * 31 + (this.attributes == null ? 0 : this.attributes.hashCode());
    }
}
