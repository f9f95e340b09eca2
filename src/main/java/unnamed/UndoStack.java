package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo and redo history. Each group is the list of entries one undo step replays; the newest
 * group is last.
 */
public final class UndoStack {
    /**
     * A mergeable edit joins the last group only if it comes within this many milliseconds of the
     * previous one, so a pause in typing starts a new step.
     */
    public static final long MERGE_WINDOW = 1000L;
    public final ArrayList<List<UndoEntry>> undoGroups = new ArrayList<>();
    public final ArrayList<List<UndoEntry>> redoGroups = new ArrayList<>();
    /**
     * Whether the last group is still open; undo, loading and remote changes close it.
     */
    public boolean merging;
    private long lastTime;

    /**
     * Adds an entry and clears redo. The entry joins the last group while it is open and either
     * grouped (one command made of several edits) or mergeable within MERGE_WINDOW; otherwise it
     * starts a new group. The last group stays open afterwards.
     */
    public final void record(UndoEntry entry, boolean canMerge, long now, boolean grouped) {
        // Any new edit empties redo, even one that merges into the last group.
        this.redoGroups.clear();
        List<UndoEntry> last = this.undoGroups.isEmpty() ? null : this.undoGroups.get(this.undoGroups.size() - 1);
        // Grouped entries join the open group whatever the time; mergeable ones only within
        // MERGE_WINDOW. After an entry at 5000, one at 6000 joins and one at 6001 starts a new
        // group.
        if (last != null && this.merging && (grouped || canMerge && now - this.lastTime <= MERGE_WINDOW)) {
            last.add(entry);
        } else {
            ArrayList<UndoEntry> group = new ArrayList<>();
            group.add(entry);
            this.undoGroups.add(group);
        }
        this.merging = true;
        // The window runs from the previous entry, so steady typing keeps extending one group.
        this.lastTime = now;
    }
}
