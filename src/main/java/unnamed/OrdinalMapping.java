/*
 * Builds a table with one entry per value of IntEnums.values(3). Entry 0 is 1 and all others are
 * 0.
 */
package unnamed;

public abstract class OrdinalMapping {
    public static final int[] mapping;

    static {
        int[] values = new int[IntEnums.values(3).length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        mapping = values;
    }
}
