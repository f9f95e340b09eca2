package unnamed;

/**
 * A set of characters given as inclusive ranges: first, last, first, last...
 */
public final class CharSet {
    public final char[] ranges;

    public CharSet(char[] ranges) {
        this.ranges = ranges;
    }

    public boolean contains(char c) {
        // A trailing first without a last is skipped. Example: {'a','z','0'} contains only a to z.
        for (int i = 0; i + 1 < this.ranges.length; i += 2) {
            if (c >= this.ranges[i] && c <= this.ranges[i + 1]) {
                return true;
            }
        }
        return false;
    }
}
