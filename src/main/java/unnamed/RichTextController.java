/*
 * Keeps a styled text buffer and its editor view in step. Each edit changes the EditorBuffer's
 * characters, per-character styles and per-newline blocks, then emits a Delta describing the
 * change, records an UndoEntry holding before and after StyledText snapshots, and asks the view to
 * restyle the touched lines. A line ends at '\n' and its block is stored on that newline, so
 * lineStart, lineEnd and getLineData map any position to its line. Style commands go through
 * applyStyleToRange, line commands through applyToLines, and text replacements through replaceWith
 * and replaceRange, which ends by making sure the text ends with a newline. pendingStyle holds a
 * style chosen while the caret is collapsed, and suppressHistory is raised while undo and redo
 * replay entries, so the replay itself is not recorded.
 */
package unnamed;

import app.elrania.modules.ElraniaEditorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class RichTextController {
    /**
     * The buffer every edit method mutates directly before it notifies editorView; it holds the
     * text, the style runs and the blocks stored at newline positions.
     */
    public final EditorBuffer document;
    /**
     * Supplies the selection and the clock for history records, and receives emitted deltas,
     * restyle ranges, caret moves and object-selection changes.
     */
    public final ElraniaEditorView editorView;
    /**
     * Style chosen while the selection is collapsed, set by toggleInlineStyle and
     * applyStyleToSelection and read first by currentFormatting; object insertion and deletion and
     * setContent reset it to null.
     */
    public CellStyle pendingStyle;
    /**
     * Caret position at which pendingStyle was last chosen; -1 until then.
     */
    public int styleAnchor;
    /**
     * Line start of the selected embedded object, or -1. getSelectedObject checks it again on each
     * read, because edits can move or remove that line.
     */
    public int selectedObject;

    /**
     * Grouped UndoEntry records; undo and redo read its undoGroups and redoGroups lists, and
     * setContent clears both.
     */
    public final UndoStack undoHistory;
    /**
     * True only while applyUndoEntries replays entries; every recording site checks it, so
     * replayed edits add no new history.
     */
    public boolean suppressHistory;
    /**
     * Passed through unchanged to each UndoStack.record call; this class only reads it.
     */
    public boolean groupUndo;

    /**
     * Typing not yet committed; flushTyping takes it and clears the field before it commits the
     * change.
     */
    public PendingTyping pendingTyping;

    /**
     * Starts with no style anchor, no selected object and a fresh UndoStack.
     */
    public RichTextController(EditorBuffer document, ElraniaEditorView editorView) {
        this.document = document;
        this.editorView = editorView;
        this.styleAnchor = -1;
        this.selectedObject = -1;
        this.undoHistory = new UndoStack();
    }

    /**
     * Maps the type's ordinal, in the order bold, italic, underline, strike that isStyleFlagSet
     * also reads, to the CellStyle.copy argument that receives enabled.
     */
    public static CellStyle applyStyleFlag(CellStyle style, InlineStyle type, boolean enabled) {
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return CellStyle.copy(style, enabled, false, false, false, (String) null, (String) null, (String) null, (String) null, 254);
        }
        if (ordinal == 1) {
            return CellStyle.copy(style, false, enabled, false, false, (String) null, (String) null, (String) null, (String) null, 253);
        }
        if (ordinal == 2) {
            return CellStyle.copy(style, false, false, enabled, false, (String) null, (String) null, (String) null, (String) null, 251);
        }
        if (ordinal == 3) {
            return CellStyle.copy(style, false, false, false, enabled, (String) null, (String) null, (String) null, (String) null, 247);
        }
        // An ordinal past 3 ends in Unreachable.fail; the null return only gives this path a
        // return value.
        Unreachable.fail();
        return null;
    }

    /**
     * Reads the flag that matches the type's ordinal, using the same order as applyStyleFlag.
     */
    public static boolean isStyleFlagSet(CellStyle style, InlineStyle type) {
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return style.bold;
        }
        if (ordinal == 1) {
            return style.italic;
        }
        if (ordinal == 2) {
            return style.underline;
        }
        if (ordinal == 3) {
            return style.strike;
        }
        Unreachable.fail();
        return false;
    }

    /**
     * Accepts any position inside the text whose line is an embedded kind; any other position
     * leaves the selection and the view unchanged.
     */
    public final void selectObject(int blockPos) {
        if (blockPos >= 0 && blockPos < document.text.length() && getLineData(blockPos).kind.isEmbedded()) {
            selectedObject = blockPos;
            editorView.objectSelected(blockPos);
        }
    }

    /**
     * Returns -1 when the stored index no longer falls inside the text or no longer sits on an
     * object line, so a stale index never comes back.
     */
    public final int getSelectedObject() {
        int pos = selectedObject;
        if (pos >= 0 && pos < document.text.length() && getLineData(selectedObject).kind.isEmbedded()) {
            return selectedObject;
        }
        return -1;
    }

    /**
     * Runs change over the block of each listed line and commits the result as one edit. The list
     * holds line-start positions in ascending order, as linesInRange returns them. The undo entry
     * spans from the first line's start to just past the last line's newline.
     */
    public final void applyToLines(List lines, Function1 change, boolean canMerge) {
        if (lines.isEmpty()) return;
        // Whole lines are captured, newlines included, so undo restores their blocks along with
        // the text.
        int regionStart = ((Number) ListUtils.first(lines)).intValue();
        int regionEnd = lineEnd(((Number) ListUtils.last(lines)).intValue()) + 1;
        StyledText before = buildSnapshot(regionStart, regionEnd);

        Delta cs = new Delta();
        int cursor = 0;
        boolean dirty = false;

        for (Number lineNum : (List<Number>) lines) {
            int lineIdx = lineNum.intValue();
            int lineEndIdx = lineEnd(lineIdx);
            Block oldBlock = getLineData(lineIdx);
            // The new block is normalized the same way getLineData normalizes the old one, so the
            // equality test detects only real changes; an unchanged line adds nothing to the
            // delta.
            Block newBlock = ((Block) change.invoke(oldBlock)).withDerivedMedia();
            if (newBlock.equals(oldBlock)) continue;

            // The block belongs on the line's newline, which is why it is written at lineEndIdx
            // and not at lineIdx.
            document.setBlock(lineEndIdx, newBlock);
            Delta.addRetain(cs, lineIdx - cursor);
            cursor = lineEndIdx + 1;
            // Every run on the line, its newline included, is retained with attributes built from
            // the run's style and the new block, so receivers see the block change over the whole
            // line.
            ArrayList runs = document.runsIn(lineIdx, cursor);
            for (Object obj : runs) {
                StyleRun run = (StyleRun) obj;
                int len = run.end - run.start;
                LinkedHashMap attrs = StateFactory.retainAttributes(run.style, newBlock);
                cs.addOp(new RetainOp(len, attrs));
            }
            dirty = true;
        }

        if (dirty) {
            // A trailing plain retain carries no change, so it is dropped before the delta goes
            // out.
            cs.removeTrailingRetain();
            editorView.emit(cs);
            if (!suppressHistory) {
                // A single entry covers all changed lines, with the region captured before and
                // after the edit.
                undoHistory.record(new UndoEntry(regionStart, before, buildSnapshot(regionStart, regionEnd)), canMerge, editorView.now(), groupUndo);
            }
            // Only reached when at least one line changed; when nothing changed, applyToLines
            // emits nothing, records nothing and requests no restyle.
            editorView.restyle(regionStart, regionEnd);
        }
    }

    /**
     * Applies change to every style run in [rangeStart, rangeEnd) and skips embedded object lines;
     * an empty or reversed range does nothing.
     */
    public final void applyStyleToRange(int rangeStart, int rangeEnd, Function1 change) {
        if (rangeEnd <= rangeStart) return;
        int origStart = rangeStart;
        int origEnd = rangeEnd;
        StyledText before = buildSnapshot(rangeStart, rangeEnd);

        Delta cs = new Delta();
        // The delta opens with a retain up to rangeStart, and each piece below then adds exactly
        // its own length, so positions stay aligned.
        Delta.addRetain(cs, rangeStart);
        boolean dirty = false;

        ArrayList segments = document.runsIn(rangeStart, rangeEnd);
        for (Object obj : segments) {
            StyleRun span = (StyleRun) obj;
            int pos = span.start;
            CellStyle oldStyle = span.style;
            // A run can cross newlines, so it is cut at each line end and each piece is checked
            // against its own line's block. Example: a run 3..12 with a newline at 7 gives the
            // pieces 3..8 and 8..12.
            while (pos < span.end) {
                int lineEndPos = lineEnd(pos);
                int stop = lineEndPos + 1;
                int endPos = (span.end < stop) ? span.end : stop;

                // Object lines keep their style, and a plain retain of the same length keeps the
                // delta positions in line.
                if (getLineData(pos).kind.isEmbedded()) {
                    Delta.addRetain(cs, endPos - pos);
                } else {
                    CellStyle newStyle = (CellStyle) change.invoke(oldStyle);
                    if (!ObjectUtils.areEqual(newStyle, oldStyle)) {
                        document.setStyle(pos, endPos, newStyle);
                        dirty = true;
                    }
                    // Attributes are added even when the style is unchanged, so the delta stays
                    // contiguous; only dirty decides whether it is emitted at all.
                    LinkedHashMap attrs = StateFactory.retainAttributes(newStyle, getLineData(pos));
                    cs.addOp(new RetainOp(endPos - pos, attrs));
                }
                pos = endPos;
            }
        }

        if (dirty) {
            cs.removeTrailingRetain();
            editorView.emit(cs);
            if (!suppressHistory) {
                undoHistory.record(new UndoEntry(origStart, before, buildSnapshot(origStart, origEnd)), false, editorView.now(), groupUndo);
            }
            // The restyle widens to whole lines, from the start of the first touched line to just
            // past the end of the last.
            editorView.restyle(lineStart(origStart), lineEnd(origEnd - 1) + 1);
        }
    }

    /**
     * Links the selection or, with a collapsed caret, the range that linkAt finds under the caret;
     * when linkAt finds nothing, nothing happens. A null or blank url gives a null link, which is
     * applied the same way.
     */
    public final void setLink(String url) {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();

        if (start == end) {
            Pair linkRange = linkAt(start);
            if (linkRange != null) {
                start = ((Number) linkRange.getFirst()).intValue();
                end = ((Number) linkRange.getSecond()).intValue();
            } else {
                return;
            }
        }

        // Trailing newlines are left out so the link stops before the line break; a range made
        // only of newlines ends here.
        while (end > start && document.text.charAt(end - 1) == '\n') {
            end--;
        }
        if (end <= start) return;

        String fullUrl = null;
        if (url != null) {
            String stripped = StringExtensions.trim(url).toString();
            String finalVal = null;
            if (stripped != null && stripped.length() > 0) {
                finalVal = stripped;
            }
            if (finalVal != null) {
                // Bare addresses get a scheme: mail-like text becomes mailto:, anything else https://
                String scheme;
                if (StringExtensions.contains(finalVal, "://", false) ||
                        StringExt.startsWith(finalVal, "mailto:", false)) {
                    scheme = "";
                } else if (StringExtensions.contains(finalVal, "@", false) &&
                        !StringExtensions.contains(finalVal, "/", false)) {
                    scheme = "mailto:";
                } else {
                    scheme = "https://";
                }
                fullUrl = scheme.concat(finalVal);
            }
        }

        // applyStyleToRange applies the action built from fullUrl as the style change for each
        // piece of the range.
        Function1 linkBlock = new LinkAction(fullUrl, 12);
        applyStyleToRange(start, end, linkBlock);
        // The caret collapses to the end of the linked text.
        editorView.select(end, end);
    }

    /**
     * Copies [start, end) into a StyledText: the text, one style entry per character expanded from
     * the runs, and a block for each newline, keyed by its offset from start. The style list
     * relies on the runs covering the range exactly once.
     */
    public final StyledText buildSnapshot(int start, int end) {
        String text = document.substring(start, end);
        ArrayList styles = new ArrayList(end - start);
        ArrayList segments = document.runsIn(start, end);
        for (Object obj : segments) {
            StyleRun segment = (StyleRun) obj;
            int len = segment.end - segment.start;
            for (int i = 0; i < len; i++) {
                styles.add(segment.style);
            }
        }

        // Every newline in the range gets an entry; one without a stored block is saved as a
        // default Block, so replaying the snapshot writes a block for every newline.
        HashMap blocks = new HashMap();
        int len = text.length();
        for (int i = 0; i < len; i++) {
            if (text.charAt(i) == '\n') {
                Block blk = document.blockAt(start + i);
                if (blk == null) {
                    blk = new Block((BlockType) null, 0, false, (CellContent) null, 15);
                }
                blocks.put(Integer.valueOf(i), blk);
            }
        }
        return new StyledText(text, styles, blocks);
    }

    /**
     * With a collapsed caret only pendingStyle changes: the flag is flipped relative to the
     * pending style or the caret's style. With a range, the flag is turned on unless every visible
     * run already has it, and is turned off in that case.
     */
    public final void toggleInlineStyle(InlineStyle type) {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();

        // A second toggle at the same caret builds on pendingStyle rather than on the text's
        // style, so two toggles cancel out.
        if (start == end) {
            CellStyle style = pendingStyle;
            if (style == null) {
                style = getStyleAt(start);
            }
            boolean isActive = isStyleFlagSet(style, type);
            pendingStyle = applyStyleFlag(style, type, !isActive);
            styleAnchor = start;
            return;
        }

        // allSpansMatch invokes checker on each run's style, so shouldEnable is false only when
        // every visible run passes.
        Function1 checker = new RichAction(this, 20, type);
        boolean shouldEnable = !allSpansMatch(start, end, checker);

        // Trailing newlines are left out of the styled range so the line breaks keep their style.
        int e = end;
        while (e > start && document.text.charAt(e - 1) == '\n') {
            e--;
        }
        Function1 change = new InlineStyleAction(this, type, shouldEnable);
        applyStyleToRange(start, e, change);
    }

    /**
     * Sets every selected line's block type through applyToLines, as a single undo entry.
     */
    public final void setBlockType(BlockType type) {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();
        List lines = linesInRange(start, end);

        // Applying the type every selected line already has switches them back to body text
        BlockType target = type;
        boolean allMatch = false;
        // With no lines (empty text) allMatch stays false, and applyToLines then returns at once
        // because the list is empty.
        if (!lines.isEmpty()) {
            allMatch = true;
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                Number num = (Number) it.next();
                int idx = num.intValue();
                if (getLineData(idx).kind != type) {
                    allMatch = false;
                    break;
                }
            }
        }
        if (allMatch) {
            target = BlockType.BODY;
        }

        // The selection is read again here; the resulting line list matches the one used for the
        // allMatch test.
        List targetLines = linesInRange(editorView.selectionStart(), editorView.selectionEnd());
        Function1 change = new RichFunction(25, target);
        applyToLines(targetLines, change, false);
    }

    /**
     * Acts only on check lines; any other line returns before anything is changed or reported.
     */
    public final void toggleCheck(int pos) {
        Block data = getLineData(pos);
        if (data.kind != BlockType.CHECK) return;

        Function1 flippedCheck = new BlockAction(4, data);
        applyToLines(ListUtils.listOf(pos), flippedCheck, false);
        // The view is told the negation of the checked state read before applyToLines ran.
        boolean checkedNow = !data.checked;
        editorView.checkToggled(pos, checkedNow);
    }

    /**
     * Same split as toggleInlineStyle: a collapsed caret only updates pendingStyle, and a range is
     * restyled with trailing newlines left out.
     */
    public final void applyStyleToSelection(Function1 applyFunc) {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();

        // Without a pending style, applyFunc starts from the style that getStyleAt gives for the
        // caret.
        if (start == end) {
            CellStyle current = pendingStyle;
            if (current == null) {
                current = getStyleAt(start);
            }
            pendingStyle = (CellStyle) applyFunc.invoke(current);
            styleAnchor = start;
            return;
        }

        int e = end;
        while (e > start && document.text.charAt(e - 1) == '\n') {
            e--;
        }
        applyStyleToRange(start, e, applyFunc);
    }

    /**
     * Returns true when it handled the key itself and false to let the default deletion run. Cases
     * are checked in order: a selected object is deleted; a non-collapsed selection, empty text or
     * a caret not at a line start falls through; at a line start, an indented list line and then
     * any non-body line get a block change; position 0 is absorbed; a preceding object line is
     * selected; otherwise the line joins the one before it.
     */
    public final boolean handleBackspace() {
        int pos = editorView.selectionStart();
        int sel = getSelectedObject();
        if (sel >= 0 && editorView.selectionEnd() == pos) {
            deleteObject(sel);
            return true;
        }
        if (editorView.selectionEnd() != pos || document.text.length() == 0) return false;

        int ls = lineStart(pos);
        if (pos != ls) return false;

        Block data = getLineData(pos);
        if (data.kind.isList() && data.indent > 0) {
            Function1 downgrade = new NumberedAction(15);
            applyToLines(ListUtils.listOf(pos), downgrade, false);
            return true;
        }
        if (data.kind != BlockType.BODY) {
            Function1 demote = new NumberedAction(16);
            applyToLines(ListUtils.listOf(pos), demote, false);
            return true;
        }
        // A body line at position 0 has nothing before it, so the key is absorbed without a
        // change.
        if (pos == 0) return true;

        // prev is the newline that ends the previous line.
        int prev = pos - 1;
        if (getLineData(prev).kind.isEmbedded()) {
            selectObject(lineStart(prev));
            return true;
        }

        // The previous line's block is read before its newline, which holds it, is deleted; after
        // the join, the merged line ends at the current line's newline.
        int prevStart = lineStart(prev);
        Block prevData = getLineData(prev);
        StyledText empty = new StyledText("", (List) EmptyLists.EMPTY, java.util.Collections.EMPTY_MAP);
        replaceWith(prev, pos, empty, true);

        // Example: previous line "ab\n" at 5..8 with the caret at 8 gives prevStart 5, prev 7 and
        // len 3, so the merged line gets prevData's block. An empty previous line gives len 1 and
        // keeps the current line's block.
        int len = pos - prevStart;
        if (len > 1) {
            Function1 newData = new BlockAction(3, prevData);
            applyToLines(ListUtils.listOf(prevStart), newData, true);
        }
        // The caret lands at the join point, where the deleted newline used to be.
        editorView.select(prev, prev);
        return true;
    }

    /**
     * Reads the block stored on the newline that ends anchorPos's line. Empty text gives
     * Block.titleBlock, and a missing block is replaced by a default Block before withDerivedMedia
     * is applied.
     */
    public final Block getLineData(int anchorPos) {
        if (document.text.length() == 0) return Block.titleBlock;
        int le = lineEnd(anchorPos);
        Block raw = document.blockAt(le);
        if (raw == null) {
            raw = new Block((BlockType) null, 0, false, (CellContent) null, 15);
        }
        return raw.withDerivedMedia();
    }

    /**
     * Style that new typing at pos would get. If the character before pos is on the same line, its
     * style is used. Otherwise, if pos holds a non-newline character, a CellStyle.copy of that
     * character's style is used. An empty line gives DEFAULT.
     */
    public final CellStyle getStyleAt(int pos) {
        CellStyle inline;
        if (pos > 0 && document.text.charAt(pos - 1) != '\n') {
            inline = document.styleAt(pos - 1);
        } else if (pos < document.text.length() && document.text.charAt(pos) != '\n') {
            inline = document.styleAt(pos);
            inline = CellStyle.copy(inline, false, false, false, false, (String) null, (String) null, (String) null, (String) null, 239);
        } else {
            inline = CellStyle.DEFAULT;
        }
        return inline;
    }

    /**
     * Only selected lines whose block is already a list kind are passed on; other lines are left
     * as they are.
     */
    public final void toggleListAt(int kind) {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();
        List lineNums = linesInRange(start, end);

        ArrayList listLines = new ArrayList();
        Iterator targetIt = lineNums.iterator();
        while (targetIt.hasNext()) {
            Number ln = (Number) targetIt.next();
            int pos = ln.intValue();
            Block data = getLineData(pos);
            if (data.kind.isList()) {
                listLines.add(ln);
            }
        }
        Function1 change = new ListAction(kind, 4);
        applyToLines(listLines, change, false);
    }

    /**
     * Notifies the view only when an object was actually selected.
     */
    public final void clearSelectedObject() {
        if (selectedObject < 0) return;
        selectedObject = -1;
        editorView.objectSelected(-1);
    }

    /**
     * Removes the whole object line, newline included, as one replaceWith edit; positions inside
     * the text whose line is not an embedded kind are ignored.
     */
    public final void deleteObject(int lineStart) {
        if (lineStart < 0 || lineStart >= document.text.length()) return;
        Block data = getLineData(lineStart);
        if (!data.kind.isEmbedded()) return;

        int lineEndIdx = lineEnd(lineStart);
        clearSelectedObject();

        StyledText empty = new StyledText("", (List) EmptyLists.EMPTY, java.util.Collections.EMPTY_MAP);
        replaceWith(lineStart, lineEndIdx + 1, empty, false);

        // The caret goes back to the old line start, clamped to the last index of the shortened
        // text.
        int max = Math.max(0, document.text.length() - 1);
        int safePos = Math.min(lineStart, max);
        editorView.select(safePos, safePos);
        pendingStyle = null;
    }

    /**
     * Makes sure the text ends with '\n'. If it already does, nothing happens; otherwise one
     * newline is appended with DEFAULT style, and with titleBlock when the text was empty. With
     * moveCaret false nothing is emitted and the caret stays put, which is how setContent loads.
     */
    public final void insertNewline(boolean moveCaret) {
        if (document.text.length() > 0 && document.text.charAt(document.text.length() - 1) == '\n') return;

        int insertAt = document.text.length();
        Block blk;
        if (insertAt == 0) {
            blk = Block.titleBlock;
        } else {
            blk = new Block((BlockType) null, 0, false, (CellContent) null, 15);
        }
        CellStyle style = CellStyle.DEFAULT;

        // insertRaw records no history, so this appended newline is never part of an undo entry.
        insertRaw(insertAt, "\n", style, blk);
        // The delta for the new newline is emitted only in the caret-moving case.
        if (moveCaret) {
            Delta cs = new Delta();
            Delta.addRetain(cs, insertAt);
            cs.addInsert("\n", StateFactory.attributesOf(style, blk.withDerivedMedia()));
            editorView.emit(cs);
        }
        editorView.restyle(lineStart(insertAt), document.text.length());
        if (moveCaret) {
            editorView.select(insertAt, insertAt);
        }
    }

    /**
     * True when check accepts the style of every run that holds at least one visible character
     * (neither '\n' nor on an object line) and at least one such run exists. A range holding only
     * newlines or objects gives false. Each run is tested once, at its first visible character.
     */
    public final boolean allSpansMatch(int start, int end, Function1 check) {
        boolean found = false;
        ArrayList segments = document.runsIn(start, end);
        for (Object obj : segments) {
            StyleRun run = (StyleRun) obj;
            IntRange charRange = MathUtils.until(run.start, run.end);
            IntRangeIterator itr = charRange.iterator();
            while (itr.hasNext) {
                int i = itr.nextInt();
                // Visible means not a newline and not on an embedded line; such characters neither
                // count as a match nor cause a failure.
                if (document.text.charAt(i) != '\n' && !getLineData(i).kind.isEmbedded()) {
                    if (!((Boolean) check.invoke(run.style))) return false;
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Commits a change already written to the buffer: [start, start+length) now holds the new
     * content and oldContent holds what was there before. It normalizes the touched lines, emits a
     * delta that deletes the old characters and inserts the new ones with their attributes,
     * records the undo entry, and then makes sure the text ends with a newline.
     */
    public final void replaceRange(int start, int length, StyledText oldContent, boolean merge) {
        clearSelectedObject();
        String oldText = oldContent.text;

        // Skip the unchanged head and tail so only the edited middle is sent
        int leadingMatch = 0;
        int maxLeading = Math.min(oldText.length(), length);
        while (leadingMatch < maxLeading && charMatches(oldContent, leadingMatch, start + leadingMatch)) {
            leadingMatch++;
        }

        // The tail match stops before it overlaps the head. Example: "cat" replaced by "cut" with
        // the same styles matches one head and one tail character, so the delta retains start+1,
        // deletes 1 and inserts "u".
        int trailingMatch = 0;
        while (trailingMatch < Math.min(oldText.length(), length) - leadingMatch
                && charMatches(oldContent, oldText.length() - 1 - trailingMatch, start + length - 1 - trailingMatch)) {
            trailingMatch++;
        }

        int newEnd = length + start;
        int lineStartIdx = lineStart(start);
        // The clamps keep lineEnd's probe inside the text and keep lineEndIdx no larger than the
        // text length.
        int maxLine = Math.max(0, document.text.length() - 1);
        int lineEndAnchor = lineEnd(Math.min(newEnd, maxLine)) + 1;
        int lineEndIdx = Math.min(document.text.length(), lineEndAnchor);

        // Normalization runs before the delta is built, so the inserted attributes reflect
        // corrected blocks and styles.
        restyleRange(lineStartIdx, lineEndIdx);

        Delta cs = new Delta();
        int cursor = start + leadingMatch;
        Delta.addRetain(cs, cursor);
        int deleteLen = oldText.length() - leadingMatch - trailingMatch;
        cs.addOp(new DeleteOp(deleteLen));

        int regionEnd = newEnd - trailingMatch;
        // New text is inserted one line at a time, so each piece carries its own line's block in
        // its attributes.
        while (cursor < regionEnd) {
            int le = lineEnd(cursor);
            Block lineBlock = getLineData(cursor);
            int effectiveEnd = (le + 1 < regionEnd) ? le + 1 : regionEnd;

            ArrayList segments = document.runsIn(cursor, effectiveEnd);
            for (Object obj : segments) {
                StyleRun span = (StyleRun) obj;
                String text = document.substring(span.start, span.end);
                cs.addInsert(text, StateFactory.attributesOf(span.style, lineBlock));
            }
            cursor = effectiveEnd;
        }

        cs.removeTrailingRetain();
        // Nothing is emitted or recorded when the delta holds no ops; the restyle and the
        // trailing-newline check still run.
        if (!cs.ops.isEmpty()) {
            editorView.emit(cs);
            if (!suppressHistory) {
                undoHistory.record(new UndoEntry(start, oldContent, buildSnapshot(start, newEnd)), merge, editorView.now(), groupUndo);
            }
        }
        editorView.restyle(lineStartIdx, lineEndIdx);
        // If the edit left the text without a final newline, one is appended and emitted, and the
        // caret is placed on it.
        insertNewline(true);
    }

    /**
     * Describes the formatting at the selection as an EditorState: for a collapsed caret from
     * pendingStyle or getStyleAt, and for a range from what its runs agree on.
     */
    public final EditorState currentFormatting() {
        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();
        Block linePrefix = getLineData(start);
        String collapsedLink = null;

        if (start == end) {
            CellStyle style = pendingStyle;
            if (style == null) {
                style = getStyleAt(start);
            }

            // Inside the text, the link of the character at the caret wins when it has one;
            // otherwise the typing style's link is used.
            boolean validPos = start > 0 && start < document.text.length();
            String linkRes;
            if (validPos) {
                CellStyle prevStyle = document.styleAt(start);
                linkRes = prevStyle.link != null ? document.styleAt(start).link : style.link;
            } else {
                linkRes = style.link;
            }
            collapsedLink = linkRes;

            // The nearest boundary or letter, looking left first and then right, decides the flag
            boolean collapsedAtWordBoundary = false;
            boolean decided = false;
            int wordStart = lineStart(start);
            int wordEnd = lineEnd(start);

            // The left scan starts at the character before the caret and stops at the line start.
            // Example: caret after "12 " at the start of a line, followed by Arabic letters: the
            // left scan finds no letter, and the right scan meets an Arabic letter and sets the
            // flag.
            int cursor = Math.min(start, document.text.length()) - 1;
            if (wordStart <= cursor) {
                while (true) {
                    char ch = document.text.charAt(cursor);
                    if (ArabicScript.isArabic(ch)) {
                        collapsedAtWordBoundary = true;
                        decided = true;
                        break;
                    }
                    if (Character.isLetter(ch)) {
                        decided = true;
                        break;
                    }
                    if (cursor == wordStart) break;
                    cursor--;
                }
            }
            if (!decided) {
                int rcursor = start;
                int rwordEnd = Math.min(wordEnd, document.text.length());
                while (rcursor < rwordEnd) {
                    char ch2 = document.text.charAt(rcursor);
                    if (ArabicScript.isArabic(ch2)) {
                        collapsedAtWordBoundary = true;
                        break;
                    }
                    if (Character.isLetter(ch2)) {
                        break;
                    }
                    rcursor++;
                }
            }

            return new EditorState(
                    linePrefix,
                    style.bold,
                    style.italic,
                    style.underline,
                    style.strike,
                    collapsedLink,
                    style.color,
                    style.background,
                    style.fontFamily,
                    collapsedAtWordBoundary,
                    false
            );
        }

        // uniqueLink is the one distinct non-null link among the runs, or null when there is none
        // or more than one; runs without a link do not count against it. Example: runs with link
        // L, none and L give L.
        ArrayList segments = document.runsIn(start, end);

        ArrayList links = new ArrayList(ListUtils.sizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            StyleRun segment = (StyleRun) it.next();
            links.add(segment.style.link);
        }
        String uniqueLink = (String) ListUtils.singleOrNull(ListUtils.distinct(ListUtils.filterNotNull(links)));

        ArrayList segs = document.runsIn(start, end);
        // Only runs with a visible character are kept, so colour, background and font are compared
        // over visible text alone.
        ArrayList nonNewlineSpans = new ArrayList();
        it = segs.iterator();
        while (it.hasNext()) {
            StyleRun seg = (StyleRun) it.next();
            int segStart = seg.start;
            int segEnd = seg.end;
            boolean hasVisible = false;
            IntRange charRange = MathUtils.until(segStart, segEnd);
            IntRangeIterator itr = charRange.iterator();
            while (itr.hasNext) {
                int i = itr.nextInt();
                if (document.text.charAt(i) != '\n' && !getLineData(i).kind.isEmbedded()) {
                    hasVisible = true;
                    break;
                }
            }
            if (hasVisible) nonNewlineSpans.add(seg);
        }

        // Each flag is true only when every visible run has it, using the same test as
        // toggleInlineStyle.
        Function1 boldCheck = new NumberedAction(17);
        boolean bold = allSpansMatch(start, end, boldCheck);
        Function1 italicCheck = new NumberedAction(18);
        boolean italic = allSpansMatch(start, end, italicCheck);
        Function1 underCheck = new NumberedAction(19);
        boolean underline = allSpansMatch(start, end, underCheck);
        Function1 strikeCheck = new NumberedAction(20);
        boolean strike = allSpansMatch(start, end, strikeCheck);

        ArrayList ncColors = new ArrayList(ListUtils.sizeOrDefault(nonNewlineSpans, 10));
        it = nonNewlineSpans.iterator();
        while (it.hasNext()) {
            StyleRun segment = (StyleRun) it.next();
            ncColors.add(segment.style.color);
        }
        String uniqueColor = (String) ListUtils.singleOrNull(ListUtils.distinct(ListUtils.filterNotNull(ncColors)));

        ArrayList ncBgs = new ArrayList(ListUtils.sizeOrDefault(nonNewlineSpans, 10));
        it = nonNewlineSpans.iterator();
        while (it.hasNext()) {
            StyleRun segment = (StyleRun) it.next();
            ncBgs.add(segment.style.background);
        }
        String uniqueBg = (String) ListUtils.singleOrNull(ListUtils.distinct(ListUtils.filterNotNull(ncBgs)));

        ArrayList ncFonts = new ArrayList(ListUtils.sizeOrDefault(nonNewlineSpans, 10));
        it = nonNewlineSpans.iterator();
        while (it.hasNext()) {
            StyleRun segment = (StyleRun) it.next();
            ncFonts.add(segment.style.fontFamily);
        }
        String uniqueFont = (String) ListUtils.singleOrNull(ListUtils.distinct(ListUtils.filterNotNull(ncFonts)));

        // Set when any character in the range is Arabic; unlike the collapsed case, letters of
        // other scripts do not clear it.
        boolean rangeAtWordBoundary = false;
        int charEnd = Math.min(end, document.text.length());
        int fcursor = start;
        while (fcursor < charEnd) {
            CharSet charSet = ArabicScript.charSet;
            if (ArabicScript.isArabic(document.text.charAt(fcursor))) {
                rangeAtWordBoundary = true;
                break;
            }
            fcursor++;
        }

        ArrayList family = new ArrayList(ListUtils.sizeOrDefault(nonNewlineSpans, 10));
        it = nonNewlineSpans.iterator();
        while (it.hasNext()) {
            StyleRun segment = (StyleRun) it.next();
            family.add(segment.style.fontFamily);
        }
        // True when the visible runs use more than one distinct non-null font family.
        boolean mixedFamily = ListUtils.distinct(ListUtils.filterNotNull(family)).size() > 1;

        return new EditorState(
                linePrefix,
                bold,
                italic,
                underline,
                strike,
                uniqueLink,
                uniqueColor,
                uniqueBg,
                uniqueFont,
                rangeAtWordBoundary,
                mixedFamily
        );
    }

    public final void insertObject(Block data) {
        Block kind = data.withDerivedMedia();
        if (!kind.kind.isEmbedded() || document.text.length() == 0) return;

        int start = editorView.selectionStart();
        int end = editorView.selectionEnd();
        int lineStartIdx = lineStart(start);
        int lineEndIdx = lineEnd(start);

        boolean isCursor;
        if (start == end && lineEndIdx == lineStartIdx) {
            isCursor = true;
        } else {
            isCursor = false;
        }

        int startPos = lineStartIdx;
        if (!isCursor) {
            // When the selection is not empty, end-1 is its last character, so a selection ending
            // just after a newline does not reach the following line.
            int safeStart = Math.max(start, (end > start) ? end - 1 : end);
            startPos = lineEnd(safeStart) + 1;
        }

        int endPos;
        if (isCursor) {
            endPos = lineEndIdx + 1;
        } else {
            endPos = startPos;
        }

        // At the end of the text, an extra newline with a default block is added so there is a
        // line to type on after the object.
        boolean atEnd = endPos >= document.text.length();
        String extra = atEnd ? "\ufffc\n\n" : "\ufffc\n";

        // Block keys are offsets into the inserted text: 1 is the newline after the object
        // character, and 2 is the optional extra newline.
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair(1, kind);
        HashMap blockMap = MapBuilder.mapOf(pairs);

        if (atEnd) {
            blockMap.put(2, new Block((BlockType) null, 0, false, (CellContent) null, 15));
        }

        ArrayList styles = new ArrayList(extra.length());
        for (int i = 0; i < extra.length(); i++) {
            styles.add(CellStyle.DEFAULT);
        }

        StyledText content = new StyledText(extra, styles, blockMap);
        replaceWith(startPos, endPos, content, false);

        int focus = startPos + 2;
        editorView.select(focus, focus);
        pendingStyle = null;
    }

    /**
     * Writes text without emitting, recording or restyling; callers handle those steps. Every
     * newline in text gets blockKind, and empty text is ignored.
     */
    public final void insertRaw(int index, String text, CellStyle style, Block blockKind) {
        if (text.length() == 0) return;
        document.replace(index, index, text);
        document.setStyle(index, index + text.length(), style);

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                document.setBlock(index + i, blockKind);
            }
        }
    }

    /**
     * Returns [start, end) of the run of consecutive characters that satisfy isSameRun, grown left
     * and right from an anchor. Empty text, a spot that only has a newline to offer, or an anchor
     * the check rejects gives null.
     */
    public final Pair linkAt(int pos) {
        if (document.text.length() == 0) return null;

        // A caret at the end of the text or on a newline looks one character back, so it still
        // finds the link it sits right after.
        int anchor = pos;
        if (anchor >= document.text.length() || document.text.charAt(anchor) == '\n') {
            anchor--;
        }
        if (anchor < 0 || document.text.charAt(anchor) == '\n') return null;

        String link = document.styleAt(anchor).link;
        Function1 isSameRun;
        if (link != null) {
            isSameRun = new RichAction(this, 17, link);
        } else {
            isSameRun = new RichFunction(26, this);
        }
        // Which predicate is used depends on whether the anchor carries a link.
        if (!((Boolean) isSameRun.invoke(anchor))) return null;

        int start = anchor;
        while (start > 0 && ((Boolean) isSameRun.invoke(start - 1))) {
            start--;
        }
        int end = anchor + 1;
        while (end < document.text.length() && ((Boolean) isSameRun.invoke(end))) {
            end++;
        }

        Integer rangeStart = start;
        Integer rangeEnd = end;
        return new Pair(rangeStart, rangeEnd);
    }

    /**
     * Rebuilds the whole buffer from the insert ops of cs; each op's attributes are turned into a
     * style and a block through StateFactory, and any other op is skipped.
     */
    public final void setContent(Delta cs) {
        document.replace(0, document.text.length(), "");
        int cursor = 0;

        Iterator it = cs.ops.iterator();
        while (it.hasNext()) {
            Object ope = it.next();
            EditOp op = (EditOp) ope;
            if (op instanceof InsertOp) {
                InsertOp insert = (InsertOp) op;
                Map attrs = insert.attributes;
                String text = insert.text;
                CellStyle style = StateFactory.styleFrom(attrs);
                Block block = StateFactory.blockFrom(attrs);
                insertRaw(cursor, text, style, block);
                cursor += text.length();
            }
        }

        // Loading emits no delta, and because history is cleared below, the load cannot be undone.
        insertNewline(false);
        restyleRange(0, document.text.length());

        // Both history lists are emptied and merging is switched off, so earlier entries cannot
        // replay against the new text.
        UndoStack stack = undoHistory;
        ((ArrayList) stack.redoGroups).clear();
        ((ArrayList) stack.undoGroups).clear();
        stack.merging = false;
        pendingStyle = null;
        selectedObject = -1;
        editorView.restyle(0, document.text.length());
    }

    /**
     * Replaces the line [start, lineEndIdx] with an object line that carries Block.ruleBlock, and
     * puts the caret two positions after start.
     */
    public final void insertCheckbox(int start, int lineEndIdx) {
        boolean nextLineIsBody = false;
        int afterPos = lineEndIdx + 1;
        // Only an empty body line right after it is reused as the line that follows the object;
        // otherwise a newline with a default block is added.
        if (afterPos < document.text.length() && document.text.charAt(afterPos) == '\n') {
            Block nextData = getLineData(afterPos);
            if (nextData.kind == BlockType.BODY) {
                nextLineIsBody = true;
            }
        }

        String extra = nextLineIsBody ? "\ufffc\n" : "\ufffc\n\n";
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair(1, Block.ruleBlock);
        HashMap blockMap = MapBuilder.mapOf(pairs);

        if (!nextLineIsBody) {
            blockMap.put(2, new Block((BlockType) null, 0, false, (CellContent) null, 15));
        }

        ArrayList styles = new ArrayList(extra.length());
        for (int i = 0; i < extra.length(); i++) {
            styles.add(CellStyle.DEFAULT);
        }

        StyledText content = new StyledText(extra, styles, blockMap);
        replaceWith(start, afterPos, content, false);

        int focus = start + 2;
        editorView.select(focus, focus);
        pendingStyle = null;
    }

    /**
     * Normalizes each line from the one holding rangeStart until a line end reaches rangeEnd, and
     * always handles at least one line. Missing blocks become default blocks, every block passes
     * through withDerivedMedia, and object lines have their runs reset to DEFAULT. Values are
     * written only where they differ.
     */
    public final void restyleRange(int rangeStart, int rangeEnd) {
        if (document.text.length() == 0) return;
        int start = Math.min(rangeStart, document.text.length() - 1);
        int cursor = lineStart(start);

        while (cursor < document.text.length()) {
            int le = lineEnd(cursor);
            Block original = document.blockAt(le);
            Block defaultBlock = original != null ? original :
                new Block((BlockType) null, 0, false, (CellContent) null, 15);

            Block normalized = defaultBlock.withDerivedMedia();
            if (normalized.kind.isEmbedded()) {
                // An embedded object line must hold exactly one object character
                int lineLen = le - cursor;
                boolean isSafe = lineLen == 1 && document.text.charAt(cursor) == '\ufffc';
                if (!isSafe) {
                    normalized = new Block((BlockType) null, 0, false, (CellContent) null, 15);
                }
            }
            if (!ObjectUtils.areEqual(original, normalized)) {
                document.setBlock(le, normalized);
            }
            // Object lines carry no character styling, so each of their runs is reset to DEFAULT.
            if (normalized.kind.isEmbedded()) {
                ArrayList segments = document.runsIn(cursor, le + 1);
                Iterator it = segments.iterator();
                while (it.hasNext()) {
                    StyleRun span = (StyleRun) it.next();
                    if (!span.style.equals(CellStyle.DEFAULT)) {
                        document.setStyle(span.start, span.end, CellStyle.DEFAULT);
                    }
                }
            }
            cursor = le + 1;
            // The check comes after the first line is handled, so a range that lies entirely
            // inside one line still normalizes that line.
            if (cursor >= rangeEnd) break;
        }
    }

    /**
     * Index of the '\n' that ends pos's line, or the last index when no newline follows; a
     * negative pos counts as 0. Example: in "ab\ncd", lineEnd(1) is 2 and lineEnd(4) is 4.
     */
    public final int lineEnd(int pos) {
        int i = Math.max(0, pos);
        while (i < document.text.length() && document.text.charAt(i) != '\n') {
            i++;
        }
        // Yields -1 for an empty document
        return Math.min(i, document.text.length() - 1);
    }

    /**
     * Scans back from pos-1 to the previous newline, with pos clamped to the text length. Example:
     * in "ab\ncd", lineStart(5) is 3, and lineStart(2) is 0 because the newline at 2 belongs to
     * the first line.
     */
    public final int lineStart(int pos) {
        int end = Math.min(pos, document.text.length()) - 1;
        while (end >= 0) {
            char c = document.text.charAt(end);
            if (c == '\n') break;
            end--;
        }
        return end + 1;
    }

    /**
     * Start positions of each line touched by [start, end); a collapsed range gives its own line.
     * end itself is excluded, so a selection ending just after a newline leaves out the next line.
     * Example: in "ab\ncd\n", 1..4 gives [0, 3] and 1..3 gives [0].
     */
    public final List linesInRange(int start, int end) {
        if (document.text.length() == 0) return (List) EmptyLists.EMPTY;

        ArrayList result = new ArrayList();
        int pos = lineStart(start);
        int stop;
        if (end > start) {
            stop = end - 1;
        } else {
            stop = start;
        }

        while (pos < document.text.length()) {
            result.add(Integer.valueOf(pos));
            pos = lineEnd(pos) + 1;
            if (pos > stop) {
                break;
            }
        }
        return (List) result;
    }

    /**
     * Returns lineStart itself when the line is the last one.
     */
    public final int nextLineStart(int lineStart) {
        int next = lineEnd(lineStart) + 1;
        return next < document.text.length() ? next : lineStart;
    }

    /**
     * Copies the newest undo group onto the redo list and clears the stack's merging flag before
     * replaying the group in reverse.
     */
    public final void undo() {
        List group = (List) CollectionUtils.last((ArrayList) undoHistory.undoGroups);
        if (group != null) {
            ((ArrayList) undoHistory.redoGroups).add(new ArrayList(group));
            undoHistory.merging = false;
        }
        if (group == null) return;
        applyUndoEntries(true, group);
    }

    /**
     * Replays the newest undone group forward and moves it back to the undo side.
     */
    public final void redo() {
        List group = (List) CollectionUtils.last((ArrayList) undoHistory.redoGroups);
        if (group == null) return;
        ((ArrayList) undoHistory.undoGroups).add(new ArrayList(group));
        undoHistory.merging = false;
        applyUndoEntries(false, group);
    }

    /**
     * Commits the typing pendingTyping holds: it is emitted and recorded like any other edit. A
     * newline typed inside a line gives the part before it the line's block; the rest keeps the
     * block too, except that a new check item starts unchecked and a title or heading split at its
     * end goes on as body text.
     */
    public final void flushTyping() {
        // Clearing the field first means a later call does nothing, even though replaceRange below
        // runs further edits.
        PendingTyping typed = pendingTyping;
        if (typed == null) return;
        pendingTyping = null;
        int start = typed.start;
        // end is clamped in case the text has become shorter than the recorded typing.
        int end = Math.min(start + typed.length, document.text.length());
        StyledText before = typed.before;
        int next = lineEnd(end);
        boolean split = false;
        // A typed newline that has no block yet marks a line split.
        for (int i = start; i < end; i++) {
            if (document.text.charAt(i) == '\n' && document.blockAt(i) == null) split = true;
        }
        // The newline that ended the typed line is taken into the change, since its block may change.
        if (split && next >= end && document.text.charAt(next) == '\n') {
            Block block = getLineData(next);
            // before is extended with the old text up to and including that newline, so the
            // recorded change covers the block rewrite too.
            before = PendingTyping.concat(before, buildSnapshot(end, next + 1));
            for (int i = start; i < end; i++) {
                if (document.text.charAt(i) == '\n' && document.blockAt(i) == null) document.setBlock(i, block);
            }
            Block rest = block;
            if (block.kind == BlockType.CHECK) {
                rest = new Block(BlockType.CHECK, block.indent, false, null);
            } else if ((block.kind == BlockType.TITLE || block.kind.isEmphasized()) && next == end) {
                rest = new Block(BlockType.BODY, 0, false, null);
            }
            document.setBlock(next, rest);
            end = next + 1;
        }
        // Committed through replaceRange with merging allowed, against the widened before
        // snapshot.
        replaceRange(start, end - start, before, true);
    }

    /**
     * Writes content over [start, end): the text, styles applied in runs of equal consecutive
     * entries, and blocks at their offsets. replaceRange then commits this against the snapshot
     * taken first. content.styles must hold one entry per character of content.text.
     */
    public final void replaceWith(int start, int end, StyledText content, boolean canMerge) {
        StyledText before = buildSnapshot(start, end);
        String text = content.text;

        document.replace(start, end, text);
        int i = 0;
        while (i < text.length()) {
            int runEnd = i + 1;
            // Example: styles [A, A, B] lead to setStyle over 0..2 with A and over 2..3 with B.
            while (runEnd < text.length() && ObjectUtils.areEqual(content.styles.get(runEnd), content.styles.get(i))) {
                runEnd++;
            }
            document.setStyle(start + i, start + runEnd, content.styles.get(i));
            i = runEnd;
        }

        // Blocks are written after the text, so offsets refer to positions in the new text.
        Iterator it = content.blocks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Number keyNum = (Number) entry.getKey();
            int k = keyNum.intValue();
            Object valObj = entry.getValue();
            Block value = (Block) valObj;
            document.setBlock(start + k, value);
        }
        // The text has already changed here, so replaceRange compares the new characters against
        // before.
        replaceRange(start, text.length(), before, canMerge);
    }

    /**
     * Replays entries through replaceWith with history suppressed, restoring the flag in finally
     * even if a replay throws. The caret ends after the last replayed text.
     */
    public final void applyUndoEntries(boolean flipDirection, List entries) {
        suppressHistory = true;
        try {
            int caretTarget = 0;
            // Undo-direction replay walks the entries backwards and swaps before and after, so
            // each entry restores the state that preceded it.
            Iterable iterableEntries = flipDirection ? new ReversedList(entries) : entries;

            Iterator it = iterableEntries.iterator();
            while (it.hasNext()) {
                UndoEntry entry = (UndoEntry) it.next();
                Pair sides;
                if (flipDirection) {
                    sides = new Pair(entry.after, entry.before);
                } else {
                    sides = new Pair(entry.before, entry.after);
                }

                StyledText oldText = (StyledText) sides.getFirst();
                StyledText newText = (StyledText) sides.getSecond();
                // Example: an entry at 10 with before "ab" and after "abc": undo replaces 10..13
                // with "ab" and puts the caret at 12.
                int startPos = entry.start;
                int endPos = startPos + oldText.text.length();
                replaceWith(startPos, endPos, newText, false);
                caretTarget = entry.start + newText.text.length();
            }
            editorView.select(caretTarget, caretTarget);
        } finally {
            suppressHistory = false;
        }
    }

    /**
     * True when the old character at oldIndex equals the character at docPos and the two styles
     * are equal.
     */
    public final boolean charMatches(StyledText oldContent, int oldIndex, int docPos) {
        char oldCh = oldContent.text.charAt(oldIndex);
        // Newlines never match, so they are always deleted and reinserted, and their blocks travel
        // in the delta.
        if (oldCh == '\n') return false;
        if (document.text.charAt(docPos) != oldCh) return false;
        return document.styleAt(docPos).equals(oldContent.styles.get(oldIndex));
    }
}
