package unnamed;

/**
 * Tells Arabic script characters apart, for the "Arabic nearest the caret" format flag and for
 * choosing Arabic fonts.
 */
public final class ArabicScript {
    /**
     * The Arabic blocks: Arabic, Arabic Supplement, Arabic Extended-A, and the presentation forms.
     */
    public static final CharSet charSet = new CharSet(new char[]{'\u0600', '\u06FF', '\u0750', '\u077F', '\u08A0', '\u08FF', '\uFB50', '\uFDFF', '\uFE70', '\uFEFF'});

    private ArabicScript() {
    }

    public static boolean isArabic(char c) {
        return charSet.contains(c);
    }

    /**
     * Whether the text between start and end holds an Arabic character.
     */
    public static boolean containsArabic(CharSequence text, int start, int end) {
        // end is exclusive; an empty range (start >= end) returns false.
        for (int i = start; i < end; i++) {
            if (charSet.contains(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
