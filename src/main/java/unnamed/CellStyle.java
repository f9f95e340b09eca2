package unnamed;

/**
 * The inline style of a character: four flags, a link, a text colour and a highlight colour
 * (palette names) and a typeface family; null means none.
 */
public final class CellStyle {
    /**
     * No flags and no values: a plain character.
     */
    public static final CellStyle DEFAULT = new CellStyle(false, false, false, false, null, null, null, null);
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strike;
    public final String link;
    public final String color;
    public final String background;
    public final String fontFamily;

    public CellStyle(boolean bold, boolean italic, boolean underline, boolean strike, String link, String color, String background, String fontFamily) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.link = link;
        this.color = color;
        this.background = background;
        this.fontFamily = fontFamily;
    }

    /**
     * Each set mask bit keeps the style's own value instead of the argument: 1 bold, 2 italic, 4
     * underline, 8 strike, 16 link, 32 color, 64 background, 128 fontFamily. For example, mask 254
     * changes only bold.
     */
    public static CellStyle copy(CellStyle style, boolean bold, boolean italic, boolean underline, boolean strike, String link, String color, String background, String fontFamily, int mask) {
        // Mask 0 takes every argument; mask 255 returns a copy equal to style.
        return new CellStyle((mask & 1) != 0 ? style.bold : bold,
                (mask & 2) != 0 ? style.italic : italic,
                (mask & 4) != 0 ? style.underline : underline,
                (mask & 8) != 0 ? style.strike : strike,
                (mask & 16) != 0 ? style.link : link,
                (mask & 32) != 0 ? style.color : color,
                (mask & 64) != 0 ? style.background : background,
                (mask & 128) != 0 ? style.fontFamily : fontFamily);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CellStyle)) {
            return false;
        }
        CellStyle style = (CellStyle) other;
        return this.bold == style.bold && this.italic == style.italic && this.underline == style.underline && this.strike == style.strike
                && ObjectUtils.areEqual(this.link, style.link) && ObjectUtils.areEqual(this.color, style.color)
                && ObjectUtils.areEqual(this.background, style.background) && ObjectUtils.areEqual(this.fontFamily, style.fontFamily);
    }

    @Override
    public final int hashCode() {
        // The four flags are packed into one int before hashing, over the same fields equals
        // compares, so equal styles hash alike. Example: bold and strike give 9.
        int flags = (this.bold ? 1 : 0) | (this.italic ? 2 : 0) | (this.underline ? 4 : 0) | (this.strike ? 8 : 0);
        return java.util.Objects.hash(flags, this.link, this.color, this.background, this.fontFamily);
    }
}
