package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Typing not yet committed: the document from start held before, and holds length characters
 * now. Changes typed inside or next to it widen it, so one commit covers them all.
 */
public final class PendingTyping {
    public final int start;
    public final StyledText before;
    public final int length;

    public PendingTyping(int start, StyledText before, int length) {
        this.start = start;
        this.before = before;
        this.length = length;
    }

    /**
     * The typing after count characters at start are about to be replaced by after ones. The
     * pending range grows to cover the change, taking the old text it did not hold yet from the
     * document, which still holds it.
     */
    public static PendingTyping record(PendingTyping pending, int start, int count, int after, RichTextController core) {
        // No pending typing means this change opens a new range.
        if (pending == null) {
            // The first snapshot is exactly the count characters about to be replaced.
            return new PendingTyping(start, core.buildSnapshot(start, start + count), after);
        }
        int from = pending.start;
        int to = pending.start + pending.length;
        StyledText before = pending.before;
        if (start < from) {
            // Text before the range is not yet changed in the document, so it is read from there.
            before = concat(core.buildSnapshot(start, from), before);
            from = start;
        }
        if (start + count > to) {
            // Text past the range up to the end of the replaced part is likewise still old, and is
            // appended.
            before = concat(before, core.buildSnapshot(to, start + count));
            to = start + count;
        }
        // Start 5 and length 3 cover 5 to 8. A change at 7 replacing 3 characters with 1 widens
        // the range to 10, so the length is 10 - 5 - 3 + 1 = 3.
        return new PendingTyping(from, before, to - from - count + after);
    }

    /**
     * The two pieces one after the other; the second's block offsets move past the first's text.
     */
    public static StyledText concat(StyledText first, StyledText second) {
        ArrayList styles = new ArrayList(first.styles);
        styles.addAll(second.styles);
        HashMap blocks = new HashMap(first.blocks);
        for (Map.Entry<Integer, Block> entry : second.blocks.entrySet()) {
            // Offsets shift by the first text's length, so a block at 0 in second lands at 4 after
            // a four-character first.
            blocks.put(entry.getKey() + first.text.length(), entry.getValue());
        }
        return new StyledText(first.text + second.text, styles, blocks);
    }
}
