package unnamed;

/**
 * The labels of numbered lists: level 0 counts 1, 2, 3; level 1 a, b, c; level 2 i, ii, iii; and
 * level 3 counts in numbers again. Right-to-left lines count with Arabic-Indic digits and Arabic
 * letters.
 */
public final class ListNumbers {
    private static final String ARABIC_LETTERS = "أبجدهوزحطيكلمنسعفصقرشتثخذضظغ";
    private static final String[] ROMAN = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};

    private ListNumbers() {
    }

    public static String format(int number, int level, boolean rtl) {
        String label;
        // Levels 1, 4, 7 and so on use letters; level 2 alone uses Roman numerals, and only left
        // to right.
        if (level % 3 == 1) {
            label = letters(number, rtl ? ARABIC_LETTERS : "abcdefghijklmnopqrstuvwxyz");
        } else if (level == 2 && !rtl) {
            StringBuilder roman = new StringBuilder();
            int rest = number;
            for (int i = 0; i < ROMAN.length; i++) {
                // Greedy from the largest value: 14 gives x, then iv, so xiv. Zero or less gives
                // an empty label, just the dot.
                while (rest >= ROMAN_VALUES[i]) {
                    roman.append(ROMAN[i]);
                    rest -= ROMAN_VALUES[i];
                }
            }
            label = roman.toString();
        } else {
            label = Integer.toString(number);
            if (rtl) {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < label.length(); i++) {
                    // Each ASCII digit maps to U+0660 plus its value, so 12 becomes U+0661 U+0662.
                    digits.append((char) ('\u0660' + (label.charAt(i) - '0')));
                }
                label = digits.toString();
            }
        }
        return label + ".";
    }

    /**
     * Letters count like spreadsheet columns: a to z, then aa, ab...
     */
    private static String letters(int number, String alphabet) {
        StringBuilder out = new StringBuilder();
        int rest = number;
        while (rest > 0) {
            // Decrementing first makes the count have no zero digit: 26 gives z, 27 gives aa, 28
            // gives ab.
            rest--;
            out.insert(0, alphabet.charAt(rest % alphabet.length()));
            rest /= alphabet.length();
        }
        return out.toString();
    }
}
