package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A piece of the document: its text, one style per character, and the block of each newline keyed
 * by its offset in the text.
 */
public final class StyledText {
    public final String text;
    public final List<CellStyle> styles;
    public final Map<Integer, Block> blocks;

    /**
     * styles should hold one entry per character of text; the list and map are stored as given,
     * not copied.
     */
    public StyledText(String text, List styles, Map blocks) {
        this.text = text;
        this.styles = styles;
        this.blocks = blocks;
    }
}
