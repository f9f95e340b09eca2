package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import app.elrania.modules.ElraniaEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * The editor's text field. Its text is the document itself (core's EditorBuffer), drawn with the
 * look's fonts and colours through spans that restyle sets per line. Typing changes the document
 * directly; the change is committed through core when the key, menu action or input method batch
 * that made it ends, which emits it. Selection, focus, keys, links, drops and layout are reported
 * to the editor view.
 */
public final class RichEditor extends EditText {
    public final ElraniaEditorView host;
    public final FontManager look = new FontManager();
    public final EditorBuffer document = new EditorBuffer();
    public final RichTextController core;
    public final FileCache store;
    public final SpanPainter painter;
    /**
     * Running check box animations by line start.
     */
    public final HashMap<Integer, CheckAnimation> checkAnimations = new HashMap<>();
    /**
     * Numbered list labels by line start, cleared on every restyle.
     */
    public final HashMap<Integer, String> spanCache = new HashMap<>();
    /**
     * A check box animation runs over one caret blink interval, in milliseconds.
     */
    public final float caretBlinkMs = 500.0f;
    /**
     * When false, performSnapFeedback does nothing.
     */
    public boolean haptics = true;
    /**
     * The line start of the object the resize overlay draws in place of the text, or -1.
     */
    public int hiddenPs = -1;
    /**
     * Drawn in onDraw and replaced whole by setRemoteCursors.
     */
    public List<RemoteCaret> remoteCursors = Collections.emptyList();
    public String placeholder = "";
    /**
     * Nesting of user input (keys, menu actions, drops) and whether an input method batch edit
     * is open; changes made then are typing.
     */
    private int inputDepth;
    private boolean batch;
    /**
     * Set while core changes the document on the editor's behalf, so that it is not typing.
     */
    private boolean modelChange;
    /**
     * What beforeTextChanged saw, applied in afterTextChanged: the after characters typed at
     * typedStart take typedStyle.
     */
    private boolean typed;
    private int typedStart;
    private int typedAfter;
    private CellStyle typedStyle;
    /**
     * False until the constructor ends, so the initial setText and its callbacks neither record
     * typing nor reach the host.
     */
    private boolean ready;
    /**
     * Where the last touch went down and which object was selected then. A tap opens an object
     * only if it was already selected at down.
     */
    private float downX;
    private float downY;
    private int downObject = -1;
    /**
     * Reused across draws so onDraw allocates no paint or path.
     */
    private final Paint caretPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path caretPath = new Path();

    public RichEditor(Context context, ElraniaEditorView host) {
        super(context);
        this.host = host;
        this.core = new RichTextController(this.document, host);
        this.store = new FileCache(context);
        this.painter = new SpanPainter(this);
        this.look.assets = context.getAssets();
        this.store.listener = this::attachmentLoaded;
        setBackground(null);
        setGravity(Gravity.TOP | Gravity.START);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setHorizontallyScrolling(false);
        // The field edits the document's own text rather than a copy of it.
        setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                // Only the document's own text is kept as the field's Editable. Any other source
                // gets a fresh copy that is detached from the document.
                return source == document.text ? document.text : super.newEditable(source);
            }
        });
        // Set while ready is still false, so loading the empty document is not recorded as typing.
        setText(this.document.text, BufferType.EDITABLE);
        // The filter sees every change, including the controller's; inputDepth, batch and
        // modelChange tell them apart.
        setFilters(new InputFilter[]{this::filterReadOnly});
        addTextChangedListener(new TypingWatcher());
        // The editor view shows its own menus and format pill instead of the system toolbar.
        setCustomSelectionActionModeCallback(new NoActionMode(false));
        setCustomInsertionActionModeCallback(new NoActionMode(true));
        this.ready = true;
    }

    public final FontManager getLook() {
        return this.look;
    }

    public final RichTextController getCore() {
        return this.core;
    }

    public final FileCache getStore() {
        return this.store;
    }

    public final float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * The width of the text column in pixels.
     */
    public final float getContentWidth() {
        // Clamped at 0 for the time before the first layout, when the width is still 0.
        return Math.max(0, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    public final Locale getLocale() {
        return new Locale(LocaleUtils.language(getContext()));
    }

    /**
     * Whether the line holding pos reads right to left: its first strong character decides, and
     * the rtl option when it has none.
     */
    public final boolean isRtlAt(int pos) {
        int length = this.document.text.length();
        if (length == 0) {
            // An empty document has no line to inspect, so the rtl option decides.
            return this.host.getRtl();
        }
        // pos is clamped into the text, so an out-of-range position uses the nearest line.
        int start = this.core.lineStart(Math.min(Math.max(pos, 0), length));
        int end = Math.max(start, this.core.lineEnd(start));
        // The rtl option only picks the fallback for a line with no strong character.
        return (this.host.getRtl() ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .isRtl(this.document.text, start, end - start);
    }

    /**
     * Colours, text size, cursor and fonts from the look, applied to all the text.
     */
    public final void applyLook() {
        this.look.assets = getContext().getAssets();
        setTextColor(this.look.inkColor);
        setHintTextColor(this.look.borderColor);
        setHighlightColor(this.look.selectionColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.look.textSize(BlockType.BODY));
        // setTextCursorDrawable exists from API 29; earlier versions keep the theme's cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SelectionHandleDrawable cursor = new SelectionHandleDrawable(this);
            cursor.color = this.look.accentColor;
            setTextCursorDrawable(cursor);
        }
        // The spans hold resolved fonts and colours, so every line is restyled after a change of
        // look.
        restyle(0, this.document.text.length());
        invalidate();
    }

    /**
     * Replaces the document; pending typing is dropped.
     */
    public final void loadDelta(Delta delta) {
        // Dropped before the content changes, so no later commit builds on typing made against the
        // old document.
        this.core.pendingTyping = null;
        this.checkAnimations.clear();
        this.hiddenPs = -1;
        // modelChange keeps the replacement from being recorded as typing or blocked by the
        // read-only filter. finally clears it even when setContent throws.
        this.modelChange = true;
        try {
            this.core.setContent(delta);
        } finally {
            this.modelChange = false;
        }
    }

    /**
     * Sets the display spans of the whole lines from start to end: each line's block margin,
     * marker and spacing, each run's font, size and colours, and the object drawn on object
     * lines.
     */
    public final void restyle(int start, int end) {
        Editable text = this.document.text;
        int length = text.length();
        // Empty text has no line to style, and lineStart and charAt below would run past it.
        if (length == 0) {
            return;
        }
        // Both ends widen to whole lines. end is exclusive, so end - 1 picks the last line: in
        // "ab\ncd", range 1 to 2 gives from 0 and to 3.
        int from = this.core.lineStart(Math.max(0, Math.min(start, length - 1)));
        int to = Math.min(length, this.core.lineEnd(Math.max(from, Math.min(end, length) - 1)) + 1);
        // Spans left straddling the range by earlier edits are redone whole.
        for (Object span : text.getSpans(from, to, Object.class)) {
            if (span instanceof MarkerSpan || span instanceof FileAttachmentSpan || span instanceof RunSpan) {
                from = Math.min(from, this.core.lineStart(text.getSpanStart(span)));
                to = Math.max(to, Math.min(length, this.core.lineEnd(Math.max(text.getSpanEnd(span) - 1, 0)) + 1));
            }
        }
        // Only the editor's own span kinds are removed; selection, composing and input method
        // spans stay.
        for (Object span : text.getSpans(from, to, Object.class)) {
            if (span instanceof MarkerSpan || span instanceof FileAttachmentSpan || span instanceof RunSpan) {
                text.removeSpan(span);
            }
        }
        this.spanCache.clear();
        int lineStart = from;
        while (lineStart < to) {
            // lineEnd is the line's break, so plus 1 is the next line's start. The min covers a
            // last line that has no break.
            int lineEnd = Math.min(length, this.core.lineEnd(lineStart) + 1);
            Block block = this.core.getLineData(lineStart);
            // The first line gets no gap above it.
            text.setSpan(new MarkerSpan(block, lineStart == 0, this.look, this), lineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only a line that starts with the object replacement character is drawn as an object.
            // An embedded block without it is styled as runs.
            if (block.kind.isEmbedded() && text.charAt(lineStart) == '\ufffc') {
                text.setSpan(new FileAttachmentSpan(block, this, this.painter), lineStart, lineStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                for (StyleRun run : this.document.runsIn(lineStart, lineEnd)) {
                    // The inclusive end lets text typed right after a run join that run until the
                    // next restyle.
                    text.setSpan(runSpan(block, run), run.start, run.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            lineStart = lineEnd;
        }
    }

    private RunSpan runSpan(Block block, StyleRun run) {
        CellStyle style = run.style;
        // Whether the run contains Arabic is passed on to font resolution.
        boolean arabic = ArabicScript.containsArabic(this.document.text, run.start, run.end);
        ResolvedFont font = this.look.resolveFont(block.kind, style.bold, style.italic, arabic, style.fontFamily);
        boolean checked = block.kind == BlockType.CHECK && block.checked;
        Integer color = null;
        // Colour precedence is link, then the run's own colour, then checked, then quote. With
        // none of these the field's ink applies.
        if (style.link != null) {
            color = this.look.accentColor;
        } else if (style.color != null) {
            color = this.look.paletteColor(style.color);
        } else if (checked) {
            color = this.look.borderColor;
        } else if (block.kind == BlockType.QUOTE) {
            color = this.look.mutedColor;
        }
        Integer background = null;
        Integer highlight = this.look.paletteColor(style.background);
        if (highlight != null) {
            // A highlight is drawn at 30 percent alpha and wins over a code block's background.
            background = ColorUtils.withAlpha(0.3f, highlight);
        } else if (block.kind == BlockType.MONO) {
            background = this.look.codeColor;
        }
        // The size is the block's text size times the font's scale. Links are always underlined,
        // and checked lines are always struck through.
        return new RunSpan(font.typeface, this.look.textSize(block.kind) * font.scale, color, background,
                style.underline || style.link != null, style.strike || checked);
    }

    /**
     * Lays the object line at ps out and draws it again, after its block, its attachment or its
     * selection changed.
     */
    public final void refreshObject(int ps) {
        // A ps outside the text only redraws.
        if (ps >= 0 && ps < this.document.text.length()) {
            restyle(ps, this.core.lineEnd(ps) + 1);
        }
        invalidate();
    }

    public final void setHiddenPs(int ps) {
        this.hiddenPs = ps;
        invalidate();
    }

    public final void setRemoteCursors(List<RemoteCaret> cursors) {
        this.remoteCursors = cursors;
        invalidate();
    }

    public final void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        invalidate();
    }

    /**
     * A tick when a resize snaps, a firmer one when it is stored; nothing with haptics off.
     */
    public final void performSnapFeedback(boolean strong) {
        if (this.haptics) {
            // CONFIRM exists from API 30, so earlier versions get the tick even when strong is
            // true.
            performHapticFeedback(strong && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? HapticFeedbackConstants.CONFIRM : HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    /**
     * The card of the object line at ps in editor coordinates, or null.
     */
    public final RectF objectRect(int ps) {
        Layout layout = getLayout();
        if (layout == null || ps < 0 || ps >= this.document.text.length()) {
            return null;
        }
        Block block = this.core.getLineData(ps);
        if (!block.kind.isEmbedded()) {
            return null;
        }
        RectF rect = new RectF();
        // The painter gets the line top already offset by the top padding; the left padding is
        // added after.
        this.painter.computeBlockRect(block, ps, getExtendedPaddingTop() + layout.getLineTop(layout.getLineForOffset(ps)), rect);
        rect.offset(getCompoundPaddingLeft(), 0);
        return rect;
    }

    /**
     * The box around the selection in editor coordinates, or null when it is collapsed.
     */
    public final RectF selectionRect() {
        Layout layout = getLayout();
        // Either end may come first when the selection was made backwards.
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (layout == null || start < 0 || end <= start) {
            return null;
        }
        int first = layout.getLineForOffset(start);
        int last = layout.getLineForOffset(end);
        float left = getCompoundPaddingLeft();
        float right = getWidth() - getCompoundPaddingRight();
        // Across several lines the box spans the full column. On one line it is bounded by the two
        // ends.
        if (first == last) {
            float a = layout.getPrimaryHorizontal(start) + left;
            float b = layout.getPrimaryHorizontal(end) + left;
            left = Math.min(a, b);
            right = Math.max(a, b);
        }
        int top = getExtendedPaddingTop();
        return new RectF(left, top + layout.getLineTop(first), right, top + layout.getLineBottom(last));
    }

    /**
     * The font's ascent and descent (relative to the baseline) at offset, for the caret height.
     */
    public final Pair<Float, Float> verticalMetricsAt(int offset) {
        TextPaint paint = new TextPaint(getPaint());
        Editable text = this.document.text;
        // The caret takes the font of the character before it. When that is a line break or there
        // is none, it takes the font of the character after.
        int at = offset > 0 && offset <= text.length() && text.charAt(offset - 1) != '\n' ? offset - 1 : offset;
        // Only RunSpans change the measure; with none at the offset, the field's base font is
        // used.
        for (RunSpan span : text.getSpans(at, Math.min(at + 1, text.length()), RunSpan.class)) {
            span.updateMeasureState(paint);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new Pair<>(metrics.ascent, metrics.descent);
    }

    /**
     * The marker gutter of a list line: its outer edge and the edge next to the text, measured
     * from the layout's left (the right edge first in right-to-left lines).
     */
    public final Pair<Float, Float> horizontalEdges(Layout layout, Block block, boolean rtl) {
        float margin = this.look.blockSpacing(block, false).margin;
        // The gutter is 30 font-scaled units rounded, then scaled by density. At font scale 1.1
        // and density scale 2 that is 33 × 2 = 66 pixels.
        float gutter = Math.round(30.0f * this.look.fontScale) * this.look.densityScale;
        if (rtl) {
            float edge = layout.getWidth() - margin;
            return new Pair<>(edge, edge + gutter);
        }
        return new Pair<>(margin - gutter, margin);
    }

    /**
     * How far above the baseline list markers are centred.
     */
    public final float baselineOffset() {
        return this.look.textSize(BlockType.BODY) * 0.3f;
    }

    /**
     * The check box of a check line, centred in its gutter on the first line's baseline.
     */
    public final RectF checkboxRect(Layout layout, Block block, boolean rtl, int baseline) {
        Pair<Float, Float> edges = horizontalEdges(layout, block, rtl);
        // 18 units times the look's scale factor, centred 0.3 of the body text size above the
        // baseline.
        float size = 18.0f * this.look.scaleFactor();
        float cx = (edges.getFirst() + edges.getSecond()) / 2.0f;
        float cy = baseline - baselineOffset();
        return new RectF(cx - size / 2.0f, cy - size / 2.0f, cx + size / 2.0f, cy + size / 2.0f);
    }

    /**
     * Commits the typing recorded since the last commit.
     */
    private void commitTyping() {
        if (this.core.pendingTyping == null) {
            return;
        }
        // Set so that the commit's own change to the document is not recorded again as typing.
        this.modelChange = true;
        try {
            this.core.flushTyping();
        } finally {
            this.modelChange = false;
        }
        // The host hears of typing only when a commit actually ran.
        this.host.typed();
    }

    /**
     * In a read-only editor user input leaves the text as it is; the controller's changes pass.
     */
    private CharSequence filterReadOnly(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean input = (this.inputDepth > 0 || this.batch) && !this.modelChange;
        // Returning the replaced text keeps the document as it was, and null accepts the change.
        // Changes outside user input, or made by the controller, always pass.
        return input && !this.host.getEditable() ? dest.subSequence(dstart, dend) : null;
    }

    /**
     * Records typing: the change joins the pending one in core, and the new text takes the style
     * at the caret (or the pending style) rather than whatever run it touches.
     */
    private final class TypingWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Changes made before the editor is ready, by the controller, or outside any key,
            // menu, drop or batch are not typing.
            if (!ready || modelChange || inputDepth == 0 && !batch) {
                return;
            }
            // Recorded before the change, while the document still holds the old text that
            // PendingTyping snapshots.
            core.pendingTyping = PendingTyping.record(core.pendingTyping, start, count, after, core);
            CellStyle pending = core.pendingStyle;
            // Replacing text keeps the style of the first replaced character. A pure insertion
            // takes the pending style only while the caret is still where that style was set.
            if (count > 0) {
                typedStyle = document.styleAt(start);
            } else {
                typedStyle = pending != null && core.styleAnchor == start ? pending : core.getStyleAt(start);
            }
            typedStart = start;
            typedAfter = after;
            typed = true;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!typed) {
                return;
            }
            typed = false;
            // A pure deletion inserts nothing to style.
            if (typedAfter > 0) {
                document.setStyle(typedStart, typedStart + typedAfter, typedStyle);
                // The pending style is used up once it has been typed with. The comparison is by
                // identity, so an equal style from elsewhere leaves it set.
                if (typedStyle == core.pendingStyle) {
                    core.pendingStyle = null;
                }
            }
        }
    }

    @Override
    public void onBeginBatchEdit() {
        super.onBeginBatchEdit();
        this.batch = true;
    }

    @Override
    public void onEndBatchEdit() {
        super.onEndBatchEdit();
        this.batch = false;
        // While a key, menu action or drop is still open, it commits instead when it unwinds.
        if (this.ready && this.inputDepth == 0) {
            commitTyping();
        }
    }

    /**
     * The input method's connection: backspace at a line start goes through core, which joins
     * lines and demotes blocks, and key events are handled here at once.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character backspace with a collapsed selection goes to core.
                // Longer deletes, and deletes over a selection, take the default path.
                if (beforeLength == 1 && afterLength == 0 && getSelectionStart() == getSelectionEnd() && backspace()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Input method keys pass through dispatchKeyEvent, so they get the same shortcuts
                // and commit as hardware keys.
                return dispatchKeyEvent(event);
            }
        };
    }

    /**
     * Backspace through core; false when core leaves it to the default deletion.
     */
    private boolean backspace() {
        if (!this.host.getEditable()) {
            return false;
        }
        // Pending typing is committed first so that core's change is a separate step after it.
        commitTyping();
        this.modelChange = true;
        try {
            return this.core.handleBackspace();
        } finally {
            this.modelChange = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!this.ready) {
            return super.dispatchKeyEvent(event);
        }
        // The host's menus see each key before the editor does.
        if (this.host.menuKey(event)) {
            return true;
        }
        // Only key downs run shortcuts.
        if (event.getAction() == KeyEvent.ACTION_DOWN && handleKey(event)) {
            return true;
        }
        // The default handling counts as input, so the text it changes is recorded. The outermost
        // one commits on the way out unless a batch is open.
        this.inputDepth++;
        try {
            return super.dispatchKeyEvent(event);
        } finally {
            this.inputDepth--;
            if (this.inputDepth == 0 && !this.batch) {
                commitTyping();
            }
        }
    }

    /**
     * Escape, backspace, tab and the shortcuts: mod+B, I, U bold, italic and underline,
     * mod+shift+X strikethrough, mod+K link, mod+Z undo, mod+shift+Z and mod+Y redo. Cut, copy,
     * paste and select all stay with the field; other mod+letter chords go to the view as key
     * commands.
     */
    private boolean handleKey(KeyEvent event) {
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_ESCAPE) {
            // Escape is consumed only when the host closes its attachment bar.
            return this.host.escapeAttachmentBar();
        }
        if (code == KeyEvent.KEYCODE_DEL) {
            return backspace();
        }
        // Ctrl+Tab is left to the system, and a read-only editor does not handle Tab here.
        if (code == KeyEvent.KEYCODE_TAB && this.host.getEditable() && !event.isCtrlPressed()) {
            command(event.isShiftPressed() ? "outdent" : "indent");
            return true;
        }
        if (!event.isCtrlPressed() && !event.isMetaPressed()) {
            return false;
        }
        // The character is read without modifier state, so Ctrl or Shift does not change the
        // letter. Control codes, space and keys with no character are not shortcuts.
        int unicode = event.getUnicodeChar(0);
        if (unicode <= ' ') {
            return false;
        }
        char letter = Character.toLowerCase((char) unicode);
        boolean shift = event.isShiftPressed();
        String command = null;
        if (letter == 'b') {
            command = "bold";
        } else if (letter == 'i') {
            command = "italic";
        } else if (letter == 'u') {
            command = "underline";
        } else if (letter == 'x' && shift) {
            command = "strike";
        } else if (letter == 'z') {
            command = shift ? "redo" : "undo";
        } else if (letter == 'y') {
            command = "redo";
        } else if (letter == 'k') {
            this.host.requestLink();
            return true;
        } else if (letter == 'a' || letter == 'c' || letter == 'v' || letter == 'x') {
            return false;
        }
        if (command != null) {
            command(command);
        } else {
            // For example, mod+shift+P reaches the view as "mod+shift+p".
            this.host.keyCommand("mod+" + (shift ? "shift+" : "") + letter);
        }
        return true;
    }

    private void command(String name) {
        // Typing is committed first so that the command acts on committed text.
        commitTyping();
        this.modelChange = true;
        try {
            this.host.command(name, null);
        } finally {
            this.modelChange = false;
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Menu undo and redo go through the host instead of the field's own undo history.
        if (id == android.R.id.undo || id == android.R.id.redo) {
            command(id == android.R.id.undo ? "undo" : "redo");
            return true;
        }
        this.inputDepth++;
        try {
            return super.onTextContextMenuItem(id);
        } finally {
            this.inputDepth--;
            if (this.inputDepth == 0 && !this.batch) {
                commitTyping();
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (!this.ready) {
            return;
        }
        // The pending style lasts only while the caret stays where it was set; any move or range
        // selection drops it.
        if (selStart != this.core.styleAnchor || selEnd != selStart) {
            this.core.pendingStyle = null;
        }
        int start = Math.min(selStart, selEnd);
        int length = this.document.text.length();
        // A caret on an object line selects the object.
        if (selStart == selEnd && start >= 0 && start < length && this.core.getLineData(start).kind.isEmbedded()) {
            // The object is addressed by its line start.
            this.core.selectObject(this.core.lineStart(start));
        } else {
            this.core.clearSelectedObject();
        }
        this.host.selectionMoved();
        this.host.selectionChanged(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (this.ready) {
            this.host.focusChanged(focused);
        }
    }

    /**
     * The field grows with its text inside the editor's scroll view, which brings the caret into
     * view; the field itself never scrolls.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.ready) {
            this.host.contentLayoutChanged();
        }
    }

    /**
     * Taps: a check box toggles its line, a link opens when the field is not being edited, and a
     * tap on an object that is already selected opens it (videos play in place). A secondary
     * button click opens the edit menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.ready) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A secondary click shows the menu and is consumed, so it neither moves the caret nor
            // starts a selection.
            if (event.isButtonPressed(MotionEvent.BUTTON_SECONDARY)) {
                this.host.showMenuAtPointer(event.getX(), event.getY());
                return true;
            }
            this.downX = event.getX();
            this.downY = event.getY();
            // Taken before this touch can change which object is selected.
            this.downObject = this.core.getSelectedObject();
        } else if (action == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Only a touch that stayed within the slop is a tap. Anything that moved further goes
            // to the field.
            if (Math.abs(event.getX() - this.downX) < slop && Math.abs(event.getY() - this.downY) < slop && tapped(event.getX(), event.getY())) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean tapped(float x, float y) {
        Layout layout = getLayout();
        int offset = getOffsetForPosition(x, y);
        Editable text = this.document.text;
        // An offset at or past the end has no character to test.
        if (layout == null || offset < 0 || offset >= text.length()) {
            return false;
        }
        int lineStart = this.core.lineStart(offset);
        Block block = this.core.getLineData(lineStart);
        float localX = x - getCompoundPaddingLeft();
        float localY = y - getExtendedPaddingTop();
        // Check boxes toggle only in an editable editor.
        if (block.kind == BlockType.CHECK && this.host.getEditable()) {
            int line = layout.getLineForOffset(lineStart);
            RectF box = checkboxRect(layout, block, isRtlAt(lineStart), layout.getLineBaseline(line));
            // The hit area grows by 8 dp on each side of the drawn box.
            float slop = 8.0f * getDensity();
            box.inset(-slop, -slop);
            if (box.contains(localX, localY)) {
                this.modelChange = true;
                try {
                    this.core.toggleCheck(lineStart);
                } finally {
                    this.modelChange = false;
                }
                return true;
            }
        }
        String link = this.document.styleAt(offset).link;
        // A link opens only on a character other than a line break, and only when the editor is
        // read-only or unfocused. Otherwise the tap places the caret.
        if (link != null && text.charAt(offset) != '\n' && (!this.host.getEditable() || !hasFocus())) {
            this.host.linkPressed(link);
            return true;
        }
        CellContent media = block.media;
        // The object must already have been selected when the touch began, so a first tap only
        // selects it.
        if (media != null && this.downObject == lineStart) {
            openObject(lineStart, media);
            return true;
        }
        return false;
    }

    /**
     * Plays a video in place; shows an image full screen, or hands a file to a viewer.
     */
    private void openObject(int lineStart, CellContent media) {
        if (media.isVideo()) {
            this.host.playVideo(lineStart, media);
            return;
        }
        EditorHost editorHost = new EditorHost(getContext(), this.host);
        // The shown name prefers the file name and falls back to the stored name.
        FileInfo info = new FileInfo(media.fileName != null ? media.fileName : media.name, null);
        int mode = media.isImage() ? 0 : 1;
        Thread thread = new Thread(() -> {
            // The file lookup may copy it out of a document tree, so it runs off the main thread.
            File file = this.store.getCachedFile(media.name);
            // The result goes back to the main thread through post.
            post(new FileViewerRunnable(file, editorHost, info, mode));
        });
        // Daemon, so a lookup still running never keeps the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (this.ready) {
            int object = -1;
            // An exit reports -1 so that the host clears its hover.
            if (event.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                int offset = getOffsetForPosition(event.getX(), event.getY());
                if (offset >= 0 && offset < this.document.text.length() && this.core.getLineData(offset).kind.isEmbedded()) {
                    object = this.core.lineStart(offset);
                }
            }
            this.host.hoverObject(object);
        }
        return super.onHoverEvent(event);
    }

    /**
     * Files dropped on the editor go to the view; dropped text is inserted as typing.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            ClipDescription description = event.getClipDescription();
            // A drag that carries no text is accepted only when the editor is editable. Text drags
            // go to the field.
            if (description != null && !description.hasMimeType("text/*")) {
                return this.host.getEditable();
            }
        }
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ClipData clip = event.getClipData();
            ArrayList<FileItem> items = new ArrayList<>();
            // Only items with a URI count as files.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    items.add(new FileItem(uri.toString(), displayName(uri)));
                }
            }
            // With no file, the drop is handled by the field below as input, like typing.
            if (!items.isEmpty()) {
                this.host.mediaDropped(items);
                return true;
            }
        }
        this.inputDepth++;
        try {
            return super.onDragEvent(event);
        } finally {
            this.inputDepth--;
            if (this.inputDepth == 0 && !this.batch) {
                commitTyping();
            }
        }
    }

    private String displayName(Uri uri) {
        // When the provider fails or gives no display name, the URI's last path segment is used,
        // or an empty name when there is none.
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : "";
    }

    /**
     * Reloads the object lines of an attachment the cache has finished with.
     */
    private void attachmentLoaded(String key) {
        Editable text = this.document.text;
        for (FileAttachmentSpan span : text.getSpans(0, text.length(), FileAttachmentSpan.class)) {
            CellContent media = span.model.media;
            if (media != null && media.name.equals(key)) {
                // Every line showing this attachment is redone, since one file may appear on
                // several lines.
                refreshObject(text.getSpanStart(span));
            }
        }
        this.host.objectsChanged();
    }

    /**
     * Draws the placeholder over an empty document, and the other participants' carets and
     * selections with their name tags for three seconds after they move.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        Editable text = this.document.text;
        // A text of one character still counts as empty for the placeholder.
        if (text.length() <= 1 && !this.placeholder.isEmpty()) {
            TextPaint paint = new TextPaint(getPaint());
            for (RunSpan span : text.getSpans(0, text.length(), RunSpan.class)) {
                span.updateMeasureState(paint);
            }
            paint.setTypeface(this.look.resolveFont(BlockType.TITLE, false, false, ArabicScript.containsArabic(this.placeholder, 0, this.placeholder.length()), null).typeface);
            paint.setTextSize(this.look.textSize(BlockType.TITLE));
            paint.setColor(this.look.borderColor);
            float width = paint.measureText(this.placeholder);
            // The placeholder follows the first paragraph's direction and is right-aligned in
            // right-to-left text.
            boolean rtl = layout.getParagraphDirection(0) == Layout.DIR_RIGHT_TO_LEFT;
            canvas.drawText(this.placeholder, rtl ? layout.getWidth() - width : 0, layout.getLineBaseline(0), paint);
        }
        float density = getDensity();
        long now = SystemClock.uptimeMillis();
        for (RemoteCaret caret : this.remoteCursors) {
            // Remote ranges are clamped into the current text, so a range past the end collapses
            // to a caret at the end.
            int start = Math.max(0, Math.min(caret.location, text.length()));
            int end = Math.max(start, Math.min(caret.location + caret.length, text.length()));
            if (end > start) {
                this.caretPath.reset();
                layout.getSelectionPath(start, end, this.caretPath);
                this.caretPaint.setStyle(Paint.Style.FILL);
                this.caretPaint.setColor(ColorUtils.withAlpha(0.2f, caret.color));
                canvas.drawPath(this.caretPath, this.caretPaint);
            }
            int line = layout.getLineForOffset(start);
            float x = layout.getPrimaryHorizontal(start);
            float top = layout.getLineTop(line);
            this.caretPaint.setColor(caret.color);
            // The caret bar is 2 dp wide and centred on the offset.
            canvas.drawRect(x - density, top, x + density, layout.getLineBottom(line), this.caretPaint);
            if (now - caret.moved < 3000L) {
                this.caretPaint.setTextSize(11.0f * density);
                this.caretPaint.setTypeface(Typeface.DEFAULT_BOLD);
                float labelWidth = this.caretPaint.measureText(caret.name) + 8.0f * density;
                float labelTop = top - 16.0f * density;
                canvas.drawRoundRect(x - density, labelTop, x - density + labelWidth, top, 4.0f * density, 4.0f * density, this.caretPaint);
                this.caretPaint.setColor(0xFFFFFFFF);
                canvas.drawText(caret.name, x + 3.0f * density, top - 4.0f * density, this.caretPaint);
                // A redraw is scheduled for when the tag should vanish: a caret that moved 1200 ms
                // ago gets one in 1800 ms.
                postInvalidateDelayed(3000L - (now - caret.moved));
            }
        }
        canvas.restore();
    }

    /**
     * One run's look: its typeface and size, text and background colours, underline and
     * strikethrough.
     */
    static final class RunSpan extends MetricAffectingSpan {
        final Typeface typeface;
        final float size;
        final Integer color;
        final Integer background;
        final boolean underline;
        final boolean strike;

        RunSpan(Typeface typeface, float size, Integer color, Integer background, boolean underline, boolean strike) {
            this.typeface = typeface;
            this.size = size;
            this.color = color;
            this.background = background;
            this.underline = underline;
            this.strike = strike;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measurement uses the run's typeface and size, so line heights follow them.
            paint.setTypeface(this.typeface);
            paint.setTextSize(this.size);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            updateMeasureState(paint);
            // A null colour leaves the paint's colour, which is the field's ink.
            if (this.color != null) {
                paint.setColor(this.color);
            }
            if (this.background != null) {
                paint.bgColor = this.background;
            }
            // Underline and strike are always set, so a run also clears any that an earlier span
            // set.
            paint.setUnderlineText(this.underline);
            paint.setStrikeThruText(this.strike);
        }
    }

    /**
     * Keeps the system's text toolbar away; the insertion one opens the view's caret menu
     * instead.
     */
    private final class NoActionMode implements ActionMode.Callback {
        final boolean insertion;

        NoActionMode(boolean insertion) {
            this.insertion = insertion;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (this.insertion) {
                host.showCaretMenu();
            }
            // Returning false cancels the action mode, so no system toolbar appears.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
