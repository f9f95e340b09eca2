package unnamed;

/**
 * The kinds of font FontManager resolves; FontManager dispatches on this order.
 */
public enum FontScript {
    /**
     * Reordering these changes how FontManager dispatches, since it goes by this order.
     */
    MONO,
    ARABIC,
    LATIN
}
