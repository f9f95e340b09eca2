package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;

/**
 * The editor's document: its text, one style per character kept as runs, and one block per line
 * kept on the line's newline. Runs and blocks are spans on the text, so every change of the text,
 * typing included, moves them along with it.
 */
public final class EditorBuffer {
    /**
     * Runs and Lines are spans on this builder, so replacing text here moves, shrinks or drops
     * them with it.
     */
    public final SpannableStringBuilder text = new SpannableStringBuilder();

    /**
     * Marks the characters of one style. Text typed at its end joins it, the way typing continues
     * the style on its left.
     */
    static final class Run {
        final CellStyle style;

        Run(CellStyle style) {
            this.style = style;
        }
    }

    /**
     * Marks one newline with its line's block; the mark goes away with the newline.
     */
    static final class Line {
        final Block block;

        Line(Block block) {
            this.block = block;
        }
    }

    public final void replace(int start, int end, String text) {
        this.text.replace(start, end, text);
    }

    public final String substring(int start, int end) {
        return this.text.subSequence(start, end).toString();
    }

    /**
     * Characters no run covers, such as text typed at the very start, have the default style.
     */
    public final CellStyle styleAt(int index) {
        // getSpans can also return runs that only touch index or are empty, so the bounds are
        // checked again.
        for (Run run : this.text.getSpans(index, index + 1, Run.class)) {
            if (this.text.getSpanStart(run) <= index && this.text.getSpanEnd(run) > index) {
                return run.style;
            }
        }
        return CellStyle.DEFAULT;
    }

    /**
     * Runs overlapping the range are cut at its ends, so the range gets exactly one style.
     */
    public final void setStyle(int start, int end, CellStyle style) {
        for (Run run : this.text.getSpans(start, end, Run.class)) {
            int runStart = this.text.getSpanStart(run);
            int runEnd = this.text.getSpanEnd(run);
            // Runs only touching the range stay; empty runs left by deletes are dropped.
            if (runStart < runEnd && (runEnd <= start || runStart >= end)) {
                continue;
            }
            this.text.removeSpan(run);
            // The parts of the old run outside the range survive as new runs with its style.
            if (runStart < start) {
                this.text.setSpan(new Run(run.style), runStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (runEnd > end) {
                this.text.setSpan(new Run(run.style), end, runEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // An empty range only trims runs; no empty run is added.
        if (start < end) {
            this.text.setSpan(new Run(style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * The runs that tile the range, each cut to it, with neighbours of equal style joined.
     */
    public final ArrayList<StyleRun> runsIn(int start, int end) {
        ArrayList<StyleRun> runs = new ArrayList<>();
        int position = start;
        while (position < end) {
            // next is where some run starts or ends, so the style stays the same from position up
            // to next.
            int next = this.text.nextSpanTransition(position, end, Run.class);
            CellStyle style = styleAt(position);
            StyleRun last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            // Neighbours of equal style merge: bold over 0 to 3 and bold over 3 to 5 give one
            // StyleRun from 0 to 5.
            if (last != null && last.style.equals(style)) {
                runs.set(runs.size() - 1, new StyleRun(last.start, next, style));
            } else {
                runs.add(new StyleRun(position, next, style));
            }
            position = next;
        }
        return runs;
    }

    /**
     * The block stored on the newline at index, or null when none is.
     */
    public final Block blockAt(int index) {
        for (Line line : this.text.getSpans(index, index + 1, Line.class)) {
            // A Line ending at index belongs to the character before; only one starting here marks
            // this newline.
            if (this.text.getSpanStart(line) == index) {
                return line.block;
            }
        }
        return null;
    }

    public final void setBlock(int index, Block block) {
        // Any block already on this newline is removed first, so each newline carries at most one
        // Line.
        for (Line line : this.text.getSpans(index, index + 1, Line.class)) {
            if (this.text.getSpanStart(line) == index) {
                this.text.removeSpan(line);
            }
        }
        // EXCLUSIVE_EXCLUSIVE keeps the mark on its one character: text inserted at either side
        // never widens it.
        this.text.setSpan(new Line(block), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
