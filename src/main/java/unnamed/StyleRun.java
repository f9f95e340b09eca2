package unnamed;

/**
 * A run of characters from start to end (exclusive) that share one style.
 */
public final class StyleRun {
    public final int start;
    public final int end;
    public final CellStyle style;

    /**
     * The run is empty when start equals end; nothing here checks that start is not above end.
     */
    public StyleRun(int start, int end, CellStyle style) {
        this.start = start;
        this.end = end;
        this.style = style;
    }
}
