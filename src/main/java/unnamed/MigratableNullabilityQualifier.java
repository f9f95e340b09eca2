package unnamed;

/**
 * Equality compares qualifier by identity together with the flag.
 */
public final class MigratableNullabilityQualifier {
    public final boolean forWarningOnly;
    public final Qualifier qualifier;

    /**
     * Bit 1 of i keeps the current qualifier and bit 2 keeps the current flag; the qualifier must
     * not end up null.
     */
    public static MigratableNullabilityQualifier copy$default(MigratableNullabilityQualifier migratableNullabilityQualifier, Qualifier qualifier, boolean z, int i) {
        if ((i & 1) != 0) {
            qualifier = migratableNullabilityQualifier.qualifier;
        }
        if ((i & 2) != 0) {
            z = migratableNullabilityQualifier.forWarningOnly;
        }
        migratableNullabilityQualifier.getClass();
        qualifier.getClass();
        return new MigratableNullabilityQualifier(qualifier, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MigratableNullabilityQualifier)) {
            return false;
        }
        MigratableNullabilityQualifier migratableNullabilityQualifier = (MigratableNullabilityQualifier) obj;
        if (this.qualifier != migratableNullabilityQualifier.qualifier) {
            return false;
        }
        return this.forWarningOnly == migratableNullabilityQualifier.forWarningOnly;
    }

    @Override
    public final int hashCode() {
        // Uses the 31 multiplier so that equal objects give equal hashes.
        return Boolean.hashCode(this.forWarningOnly) + (this.qualifier.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.forWarningOnly + ')';
    }

    public MigratableNullabilityQualifier(Qualifier qualifier, boolean z) {
        this.qualifier = qualifier;
        this.forWarningOnly = z;
    }

    /**
     * The flag defaults to false.
     */
    public MigratableNullabilityQualifier(Qualifier qualifier) {
        this.qualifier = qualifier;
        this.forWarningOnly = false;
    }
}
