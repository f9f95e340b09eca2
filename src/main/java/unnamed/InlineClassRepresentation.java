/*
 * Represents a class that wraps one underlying property, kept as a name and a type.
 */
package unnamed;

public final class InlineClassRepresentation extends ClassRepresentation {

    public final PropertyName underlyingPropertyName;
    public final TypeModel underlyingType;

    public InlineClassRepresentation(PropertyName underlyingPropertyName, TypeModel underlyingType) {
        // getClass() throws NullPointerException if underlyingType is null; underlyingPropertyName
        // gets no such check.
        underlyingType.getClass();
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public final boolean containsPropertyWithName(PropertyName name) {
        // Only the single underlying name can match, and a null underlyingPropertyName makes this
        // call throw NullPointerException.
        return this.underlyingPropertyName.equals(name);
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
