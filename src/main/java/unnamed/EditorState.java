package unnamed;

/**
 * The format at the caret or over the selection: the line's block, the inline flags and values
 * every visible run shares (null when none or mixed), whether Arabic text is nearest, and whether
 * more than one typeface is selected.
 */
public final class EditorState {
    public final Block block;
    /**
     * Each flag is true only when every visible run shares it.
     */
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strike;
    public final String link;
    public final String color;
    public final String highlight;
    public final String typeface;
    public final boolean hasArabic;
    /**
     * typeface is null both when none is set and when several are; this tells the two apart.
     */
    public final boolean typefaceMixed;

    public EditorState(Block block, boolean bold, boolean italic, boolean underline, boolean strike, String link, String color, String highlight, String typeface, boolean hasArabic, boolean typefaceMixed) {
        this.block = block;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.link = link;
        this.color = color;
        this.highlight = highlight;
        this.typeface = typeface;
        this.hasArabic = hasArabic;
        this.typefaceMixed = typefaceMixed;
    }
}
