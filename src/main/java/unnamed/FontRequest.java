package unnamed;

/**
 * Which font to resolve: the script, the family, the weight and whether it is italic.
 */
public final class FontRequest {
    public final FontScript script;
    public final String family;
    /**
     * A numeric weight; FontSpec's full range spans 1 to 1000.
     */
    public final int weight;
    public final boolean italic;

    public FontRequest(FontScript script, String family, int weight, boolean italic) {
        this.script = script;
        this.family = family;
        this.weight = weight;
        this.italic = italic;
    }
}
