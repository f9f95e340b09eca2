package unnamed;

/**
 * A bundled font family: its files, whether they are variable fonts, the size scale that evens
 * it out with the others, and the weight range of its variable axis. Each set mask bit takes a
 * default: 2 no italic file, 4 no semi-bold file, 8 no bold file, 16 variable, 32 scale 1, 64
 * and 128 the full weight range.
 */
public final class FontSpec {
    public final String regularFile;
    public final String italicFile;
    public final String semiBoldFile;
    public final String boldFile;
    public final boolean variable;
    public final float scale;
    public final int minWeight;
    public final int maxWeight;

    public FontSpec(String regularFile, String italicFile, String boldFile, float scale, int minWeight, int maxWeight, int mask) {
        this.regularFile = regularFile;
        // Mask bits override the arguments: a mask of 34 (2 and 32) gives no italic file and scale
        // 1, whatever is passed.
        this.italicFile = (mask & 2) != 0 ? null : italicFile;
        this.semiBoldFile = null;
        this.boldFile = (mask & 8) != 0 ? null : boldFile;
        // Variable comes only from bit 16; no argument sets it.
        this.variable = (mask & 16) != 0;
        this.scale = (mask & 32) != 0 ? 1.0f : scale;
        this.minWeight = (mask & 64) != 0 ? 1 : minWeight;
        this.maxWeight = (mask & 128) != 0 ? 1000 : maxWeight;
    }
}
