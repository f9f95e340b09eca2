package unnamed;

/**
 * One recorded edit: the document from start held before, and holds after.
 */
public final class UndoEntry {
    /**
     * Both texts begin at this offset in the document.
     */
    public final int start;
    public final StyledText before;
    public final StyledText after;

    public UndoEntry(int start, StyledText before, StyledText after) {
        this.start = start;
        this.before = before;
        this.after = after;
    }
}
