package unnamed;

/**
 * The spacing of a block's lines in pixels: before is added under every line, firstExtra above
 * the first, after under the last, and margin is the leading margin.
 */
public final class Spacing {
    public final float before;
    public final float firstExtra;
    public final float after;
    public final float margin;

    /**
     * Values are stored as given; a zero leaves that gap out, and nothing here rejects negatives.
     */
    public Spacing(float before, float firstExtra, float after, float margin) {
        this.before = before;
        this.firstExtra = firstExtra;
        this.after = after;
        this.margin = margin;
    }
}
