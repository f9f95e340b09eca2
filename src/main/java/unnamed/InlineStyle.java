package unnamed;

/**
 * The inline flags a command toggles; the order matches CellStyle's copy mask bits.
 */
public enum InlineStyle {
    /**
     * Reordering these constants shifts their ordinals, which the mask bits rely on.
     */
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKE
}
