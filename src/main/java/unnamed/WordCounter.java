package unnamed;

/**
 * Counts words for the editor's stats.
 */
public final class WordCounter {
    private WordCounter() {
    }

    /**
     * Counts words between start and end. A word is a run of letters, digits and combining marks,
     * so Arabic with its vowel marks stays one word; an apostrophe between letters joins, as in
     * "don't". A selection that starts inside a word counts that word.
     */
    public static int count(CharSequence text, int start, int end) {
        int words = 0;
        boolean inWord = false;
        int i = start;
        while (i < end) {
            // Steps by code point, so a surrogate pair counts as one character.
            int c = Character.codePointAt(text, i);
            int next = i + Character.charCount(c);
            boolean part = isWordPart(c)
                    || inWord && (c == '\'' || c == '\u2019') && next < end && isWordPart(Character.codePointAt(text, next));
            // A word is counted at its first part: "a b" gives 2.
            if (part && !inWord) {
                words++;
            }
            inWord = part;
            i = next;
        }
        return words;
    }

    private static boolean isWordPart(int c) {
        int type = Character.getType(c);
        return Character.isLetterOrDigit(c) || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
    }
}
