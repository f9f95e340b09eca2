/*
 * Immutable value that pairs a Qualifier with a flag for whether it applies only as a warning.
 * Equality, hashing and the string form use both fields, and copy$default builds a modified copy.
 */
package unnamed;

public final class MigratableNullabilityQualifier {
    public final boolean forWarningOnly;
    public final Qualifier qualifier;

    /**
     * Bit 1 of mask keeps the current qualifier and bit 2 keeps the current flag; the qualifier must
     * not end up null.
     */
    public static MigratableNullabilityQualifier copy$default(MigratableNullabilityQualifier original, Qualifier qualifier, boolean forWarningOnly, int mask) {
        if ((mask & 1) != 0) {
            qualifier = original.qualifier;
        }
        if ((mask & 2) != 0) {
            forWarningOnly = original.forWarningOnly;
        }
        // A null original fails here only when the mask sets neither bit; if either bit is set,
        // reading its field has already thrown.
        original.getClass();
        qualifier.getClass();
        return new MigratableNullabilityQualifier(qualifier, forWarningOnly);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MigratableNullabilityQualifier)) {
            return false;
        }
        MigratableNullabilityQualifier other = (MigratableNullabilityQualifier) obj;
        // Qualifiers are compared by reference, so distinct Qualifier instances never count as
        // equal here.
        if (this.qualifier != other.qualifier) {
            return false;
        }
        return this.forWarningOnly == other.forWarningOnly;
    }

    @Override
    public final int hashCode() {
        // Matches equals. For example, a qualifier hash of 7 with true gives 7*31 + 1231 = 1448.
        return Boolean.hashCode(this.forWarningOnly) + (this.qualifier.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.forWarningOnly + ')';
    }

    public MigratableNullabilityQualifier(Qualifier qualifier, boolean forWarningOnly) {
        this.qualifier = qualifier;
        this.forWarningOnly = forWarningOnly;
    }

    /**
     * The warning-only flag defaults to false.
     */
    public MigratableNullabilityQualifier(Qualifier qualifier) {
        this.qualifier = qualifier;
        this.forWarningOnly = false;
    }
}
