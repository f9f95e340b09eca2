/*
 * Concatenates its arguments in a fixed order that differs from the parameter order: the prefix
 * text comes first, then the value. For example format(5, "id-") gives "id-5" and concat(3, 4,
 * "r", "x") gives "r3x4"; a null Object argument prints as "null".
 */
package unnamed;

/**
 * String building helpers.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(int first, int second, String prefix, String infix) {
        return prefix + first + infix + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinParts(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Returns the builder rather than a string, so callers can append more before toString.
     */
    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b).append(c).append(d).append(e);
        return builder;
    }
}
