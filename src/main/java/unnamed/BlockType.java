package unnamed;

/**
 * The kind of a line, with its delta key. The order is the one FontManager's size and spacing
 * switches count: title, five headings, body, code, quote, three lists, then the two object kinds.
 */
public enum BlockType {
    /**
     * Declaration order is relied on: isEmphasized compares against H1 and H5, and the font
     * switches count this order.
     */
    TITLE("title"),
    H1("h1"),
    H2("h2"),
    H3("h3"),
    H4("h4"),
    H5("h5"),
    BODY("body"),
    MONO("code"),
    QUOTE("quote"),
    BULLET("bullet"),
    NUMBER("number"),
    CHECK("check"),
    RULE("rule"),
    MEDIA("media");

    /**
     * Keys must stay distinct, because fromKey returns the first type that matches.
     */
    public final String key;

    BlockType(String key) {
        this.key = key;
    }

    /**
     * Unknown and missing keys give body text.
     */
    public static BlockType fromKey(String key) {
        // A null key matches no type, because String.equals never matches null, so it gives BODY.
        for (BlockType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return BODY;
    }

    /**
     * Lines that hold one object character drawn in place of text.
     */
    public final boolean isEmbedded() {
        return this == RULE || this == MEDIA;
    }

    /**
     * List lines, the ones that take an indent.
     */
    public final boolean isList() {
        return this == BULLET || this == NUMBER || this == CHECK;
    }

    /**
     * Headings, set in a heavier weight than body text.
     */
    public final boolean isEmphasized() {
        return compareTo(H1) >= 0 && compareTo(H5) <= 0;
    }
}
