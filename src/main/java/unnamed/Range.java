package unnamed;

/**
 * A span of a vertical axis from start to end.
 */
public final class Range {
    /**
     * start and end are neither ordered nor checked here.
     */
    public final float start;
    public final float end;

    public Range(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
