/*
 * Hosts a rich-text editor inside a scroll view as an Expo native view, and reports edits, caret
 * and format state, word counts, focus, scrolling, link and media events to JavaScript through
 * event dispatchers. Setters and commands from the host are applied to the RichEditor, its core
 * model and its look. Remote change sets are replayed onto the model, and the local selection and
 * remote carets are shifted through them. One frame layers a formatting pill, a media action bar,
 * context menus and toasts over the scroller, placing each by turning editor coordinates into
 * frame coordinates. Debounced notifications share one main-thread handler. Video and file sharing
 * read cached files on daemon threads and post back to the main thread before touching views.
 */
package app.elrania.modules

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.AccessibilityText
import unnamed.ActionButton
import unnamed.AnchorRect
import unnamed.BarInfo
import unnamed.BarPlacement
import unnamed.BarPosition
import unnamed.Block
import unnamed.BlockType
import unnamed.ButtonRole
import unnamed.CellContent
import unnamed.Delta
import unnamed.CheckAnimation
import unnamed.ColorUtils
import unnamed.ContextMenuPresenter
import unnamed.DeleteOp
import unnamed.StateFactory
import unnamed.AttachmentBar
import unnamed.AttachmentBarActions
import unnamed.EditorHost
import unnamed.EditorMenuView
import unnamed.FileAttachmentSpan
import unnamed.FileItem
import unnamed.FileNames
import unnamed.HandleOverlayView
import unnamed.InlineStyle
import unnamed.InsertOp
import unnamed.JsonChangeSets
import unnamed.LoadState
import unnamed.LocaleUtils
import unnamed.MediaParser
import unnamed.MenuItemModel
import unnamed.MultiRoleHolder
import unnamed.NoOpLayoutSpan
import unnamed.RemoteCaret
import unnamed.RetainOp
import unnamed.RichEditor
import unnamed.CellStyle
import unnamed.StyleValues
import unnamed.ToastPresenter
import unnamed.ToastView
import unnamed.ToolbarState
import unnamed.ToolbarView
import unnamed.VideoPlayerView
import unnamed.ViewHelper
import unnamed.WordCounter

class ElraniaEditorView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
    override val shouldUseAndroidLayout: Boolean = true

    /**
     * Each dispatcher sends a map payload to the JavaScript listener of the same name.
     * onAttachmentNotice is the only public one, so code outside this class can raise it.
     */
    private val onEdit by EventDispatcher()
    private val onCaretChange by EventDispatcher()
    private val onStats by EventDispatcher()
    private val onFocusChange by EventDispatcher()
    private val onLinkPress by EventDispatcher()
    private val onScrolled by EventDispatcher()
    private val onKeyCommand by EventDispatcher()
    private val onLinkRequest by EventDispatcher()
    private val onMediaDrop by EventDispatcher()
    val onAttachmentNotice by EventDispatcher()

    /**
     * Every debounced runnable below runs on this one main-thread queue. Each debounce is a
     * removeCallbacks followed by postDelayed, so only the latest request in a burst fires.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Vertical scroller around content. syncKeyboard sets its bottom padding to the keyboard
     * overlap. Its scrollY is subtracted wherever editor coordinates become frame coordinates
     * (frameBox, showPillIfNeeded).
     */
    val scroll = ScrollView(context)
    /**
     * Stacks the editor, the handle overlay and any video player at the same origin, so object
     * rects from the editor can be used directly as overlay and player positions.
     */
    private val content = FrameLayout(context)
    @JvmField
    val frame = FrameLayout(context)
    /**
     * Look, language and haptics are passed as lambdas rather than values, so the presenter can
     * read the current setting when it needs it, after setTheme or setOptions have changed it.
     */
    private val menu = ContextMenuPresenter(
        frame,
        { editor.look },
        { arabic },
        { editor.haptics },
    )
    /**
     * The inset lambda lets toasts sit above the keyboard, using the overlap that syncKeyboard
     * measured last.
     */
    private val toast = ToastPresenter(
        frame,
        { editor.look },
        { arabic },
        { toastInset() },
    )

    /**
     * Written only by setOptions. While false, command ignores everything except focus, blur and
     * scrollToTop. The pill, the media bar, media actions and the handle overlay's target stay
     * off.
     */
    var editable = true
        private set
    var rtl = false
        private set
    /**
     * Key of the last content applied by setContent. An equal key skips the reload, so re-sent
     * props don't reset the document or the selection.
     */
    private var contentKey = ""
    /**
     * Values are in dp. applyPadding multiplies them by density.
     */
    private var insets: InsetsRecord = InsetsRecord()
    /**
     * Remembered so onScrolled fires only when the at-top state flips, not on every scroll step.
     */
    private var atTop = true

    /**
     * Remote carets in document offsets. They are shifted through every local delta (emit) and
     * every remote change set (applyRemote), so they stay on the same text.
     */
    private var cursors: List<RemoteCaret> = emptyList()
    /**
     * Set by typed and escapeAttachmentBar to hide the media bar. objectSelected clears it
     * whenever an object is selected.
     */
    private var barDismissed = false

    private val overlayHost = EditorHost(context, this)
    private val barActions = AttachmentBarActions(context, this)
    private val pillActions = ToolbarState(this)

    val editor: RichEditor = RichEditor(context, this)

    private val overlay = HandleOverlayView(context, overlayHost)

    private val pill = ToolbarView(context, pillActions).apply {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    private val bar = AttachmentBar(context, barActions)

    /**
     * Paragraph start of the object selected before, or -1. It is refreshed when the selection
     * moves to another object, so its selected rendering is redrawn.
     */
    private var selectedBefore = -1
    /**
     * lastFormat and lastLength hold the last payload sent by sendSelection. They let unsettled
     * repeats on an unchanged collapsed caret be held back.
     */
    private var lastFormat: Map<String, Any?>? = null
    private var lastLength = -1
    /**
     * True while an unsettled sendSelection is posted but hasn't run. It coalesces bursts of
     * selectionChanged calls into one post per main-loop turn.
     */
    private var selectionPosted = false
    /**
     * Registered only while attached. It rechecks the keyboard overlap on each global layout,
     * since the IME inset can change without a size change here.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { syncKeyboard() }
    private val caretRunnable = Runnable { sendSelection(true) }
    private val pillRunnable = Runnable { showPillIfNeeded() }
    private var barObserver: ViewTreeObserver? = null
    /**
     * barInfo and barMax cache the key and width limit the bar was last built for. updateBar
     * rebuilds and remeasures only when either changes or the bar has no width yet.
     */
    private var barInfo: BarInfo? = null
    private var barMax = 0
    /**
     * Pixels of the scroll view hidden behind the keyboard. It is 0 when no IME inset is reported.
     */
    private var keyboardOverlap = 0
    /**
     * While a media block is selected, this repositions the bar before every frame, so it follows
     * scrolling and layout. Returning true lets the frame draw.
     */
    private val barPreDraw = ViewTreeObserver.OnPreDrawListener { updateBar(); true }
    /**
     * Width change in flight during the overlay morph, as (paragraph, fraction). updateBar shows
     * the target fraction before the block changes. finishWidth clears it.
     */
    private var pendingFraction: Pair<Int, Double>? = null
    /**
     * Alignment change in flight as (paragraph, flag, alignment). updateBar reads only the
     * paragraph and the alignment. The apply step in changeAlign clears it.
     */
    private var pendingAlign: Triple<Int, Boolean, String>? = null
    /**
     * Selection that the open edit menu belongs to. selectionMoved dismisses the menu once the
     * selection differs. The width menu stores (-1, -1), so any selection move closes it.
     */
    private var menuSelection: Pair<Int, Int> = Pair(-1, -1)
    private val readOnlyMenuRunnable = Runnable { showReadOnlyMenu() }
    private var video: VideoPlayerView? = null
    @JvmField
    var videoPs = -1
    private var videoName = ""
    /**
     * Last reported counts. The starting -1 forces the first sendStats to count the whole text and
     * to report.
     */
    private var words = -1
    private var selectedWords = -1
    private val statsRunnable = Runnable { sendStats(true) }
    private val selectedRunnable = Runnable { sendStats(false) }
    val density: Float get() = resources.displayMetrics.density

    init {
        // Fill-viewport stretches content to at least the scroller's height, so the editor's
        // MATCH_PARENT covers the visible area even for short text.
        scroll.isFillViewport = true
        scroll.isVerticalScrollBarEnabled = false
        scroll.scrollBarDefaultDelayBeforeFade = 800
        scroll.scrollBarFadeDuration = 200
        scroll.overScrollMode = View.OVER_SCROLL_NEVER
        // Lets content draw into the bottom padding that syncKeyboard adds for the keyboard,
        // instead of being clipped at it.
        scroll.clipToPadding = false
        content.clipChildren = false
        // Any scroll hides the pill. If text is still selected, the pill is rescheduled, so it
        // reappears at its new place once scrolling pauses. Open menus are dismissed, and a video
        // that has left the viewport is paused.
        scroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (pill.shown) hidePill()
            menu.dismiss(false)
            if (selectionEnd() > selectionStart()) schedulePill()
            pauseVideoIfOffscreen()
            // A scrollY of 0 or 1 counts as the top, which gives a one-pixel tolerance for
            // rounding in scroll restores.
            val nowAtTop = scrollY <= 1
            if (nowAtTop != atTop) {
                atTop = nowAtTop
                onScrolled(mapOf("atTop" to nowAtTop))
            }
        }
        content.addView(
            editor, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        )
        content.addView(
            overlay, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        )
        // The listener only triggers a keyboard remeasure. It returns the insets unchanged, so
        // children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            syncKeyboard()
            windowInsets
        }
        scroll.addView(
            content, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
        )
        frame.addView(
            scroll, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        )
        frame.addView(
            pill, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.LEFT
            )
        )
        frame.addView(
            bar, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.LEFT
            )
        )
        addView(
            frame,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // Pixel size of 1sp, which folds the user's system font scale into the editor's text
        // sizes.
        editor.look.densityScale = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics
        )
        editor.applyLook()
        // Starts with one empty line whose block key is title, so the editor holds a valid
        // document before any content is loaded.
        val d = Delta()
        d.addInsert("\n", mapOf("k" to "title"))
        editor.loadDelta(d)
        applyPadding()
    }

    /**
     * Centers a column at most 700dp wide. Side padding is the larger of the side inset and half
     * the extra width. E.g. density 2, width 1800px, side inset 16: (1800−1400)/2 = 200 beats 32,
     * so 200px per side. At 1000px the inset's 32px wins. It returns early when nothing changed,
     * to avoid a needless relayout.
     */
    private fun applyPadding() {
        val width = width.toFloat()
        val side = max(insets.side.toFloat() * density, (width - 700f * density) / 2f).toInt()
        val top = (insets.top * density).toInt()
        val bottom = (insets.bottom * density).toInt()
        if (editor.paddingLeft == side && editor.paddingRight == side && editor.paddingTop == top && editor.paddingBottom == bottom) return
        editor.setPadding(side, top, side, bottom)
    }

    /**
     * A new width changes the side padding. contentLayoutChanged is posted so it runs after the
     * editor has been laid out at the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        menu.dismiss(false)
        applyPadding()
        post { contentLayoutChanged() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the bar's pre-draw listener and releases any player before the view leaves the
        // window.
        stopBarTracking()
        stopVideo()
        // Drops every runnable pending on handler (caret, stats, pill, read-only menu), so none of
        // them fires after detach; a dropped selection send no longer counts as posted.
        handler.removeCallbacksAndMessages(null)
        selectionPosted = false
        // Pairs with the add in onAttachedToWindow, so reattaching never registers the listener
        // twice.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Snapshot for the host: the selection as location and length, and scroll in dp. These are the
     * units load takes back.
     */
    fun state(): Map<String, Any> = mapOf(
        "location" to selectionStart(), "length" to selectionEnd() - selectionStart(),
        "scrollY" to (scroll.scrollY / density).toDouble(),
    )

    /**
     * Serializes the document one line at a time. Every style run of a line becomes an insert
     * carrying the run's inline style combined with the line's block data. E.g. "Hi\n" with a bold
     * "H" yields two inserts, "H" bold and "i\n" plain, both carrying that line's block. The delta
     * is then turned into JSON.
     */
    fun text(): String {
        val core = editor.core
        val document = core.document
        val d = Delta()
        var start = 0
        while (start < document.text.length) {
            // lineEnd gives the offset of the line's newline, so next is the first offset of the
            // following line, and the newline is included in this line's runs.
            val end = core.lineEnd(start)
            val block = core.getLineData(start)
            val next = end + 1
            for (run in document.runsIn(start, next)) {
                d.addInsert(document.substring(run.start, run.end), StateFactory.attributesOf(run.style, block))
            }
            start = next
        }
        return d.toJson()
    }

    /**
     * Replaces the whole document and clamps the selection into [0, length−1], so it never sits
     * after the final newline. E.g. length 10, location 12, length 3 gives a caret at 9. Scroll is
     * restored in dp after layout via post. Stats are then scheduled and a settled caret event is
     * sent.
     */
    fun load(json: String, location: Int, length: Int, scrollY: Double) {
        val d = JsonChangeSets.parse(json)
        editor.loadDelta(d)
        val last = max(0, editor.length() - 1)
        val start = location.coerceIn(0, last)
        editor.setSelection(start, (location + length).coerceIn(start, last))
        // Matches atTop to the position about to be restored, so the scroll listener sees no
        // change and sends no onScrolled when the posted scroll lands.
        atTop = scrollY <= 0.0
        scroll.post { scroll.scrollTo(0, (scrollY * density).toInt()) }
        scheduleStats()
        selectionChanged(true)
    }

    /**
     * Replays a remote change set on the model. Retains with attributes restyle runs and rewrite
     * the blocks of newlines in range. Inserts add raw text, and deletes cut text. `at` walks the
     * document in post-op offsets. changedStart and changedEnd gather the touched span, so only
     * whole lines around it are restyled afterwards.
     */
    fun applyRemote(json: String) {
        val c = JsonChangeSets.parse(json)
        val core = editor.core
        val model = core.document
        // Pending typing is flushed first, so the model and the selection agree before the
        // selection is mapped through the change.
        core.flushTyping()
        val buffer = core.editorView
        // The local selection is mapped through the change before the model is edited, so it lands
        // on the same text afterwards. Remote carets are mapped with the opposite flag further
        // down.
        val nextStart = c.transformOffset(buffer.selectionStart(), true)
        val nextEnd = c.transformOffset(buffer.selectionEnd(), true)
        var at = 0
        var changedStart = Int.MAX_VALUE
        var changedEnd = 0
        for (op in c.ops) {
            when (op) {
                is RetainOp -> {
                    val attrs = op.attributes
                    // Retain lengths are clamped to what remains of the text, so a change set
                    // longer than the document cannot index past its end.
                    val length = min(op.length, model.text.length - at)
                    if (attrs != null && length > 0) {
                        val rangeEnd = at + length
                        model.runsIn(at, rangeEnd).forEach { run ->
                            val style = CellStyle(
                                if (attrs.containsKey("b")) attrs["b"] == true else run.style.bold,
                                if (attrs.containsKey("i")) attrs["i"] == true else run.style.italic,
                                if (attrs.containsKey("u")) attrs["u"] == true else run.style.underline,
                                if (attrs.containsKey("s")) attrs["s"] == true else run.style.strike,
                                if (attrs.containsKey("l")) attrs["l"] as? String else run.style.link,
                                if (attrs.containsKey("f")) StyleValues.color(attrs["f"]) else run.style.color,
                                if (attrs.containsKey("h")) StyleValues.color(attrs["h"]) else run.style.background,
                                if (attrs.containsKey("y")) StyleValues.typeface(attrs["y"]) else run.style.fontFamily,
                            )
                            model.setStyle(run.start, run.end, style)
                        }
                        // Block attributes live on newline characters, so each newline inside the
                        // retained range gets its block rebuilt from the op's keys over its
                        // current block, or over a freshly constructed Block when none exists.
                        for (index in at until rangeEnd) if (model.text[index] == '\n') {
                            val block = model.blockAt(index) ?: Block(null, 0, false, null, 15)
                            val type = if (attrs.containsKey("k")) BlockType.fromKey(attrs["k"] as? String)
                            else block.kind
                            var media = block.media
                            // Media keys are merged over the existing media map, so a retain that
                            // changes one media field keeps the others before MediaParser rebuilds
                            // the content.
                            if (CellContent.KEYS.any { attrs.containsKey(it) }) {
                                val base = LinkedHashMap(media?.toMap() ?: emptyMap())
                                CellContent.KEYS.forEach { k ->
                                    if (attrs.containsKey(k)) base[k] = attrs[k]
                                }
                                media = MediaParser.fromMap(base)
                            }
                            model.setBlock(
                                index, Block(
                                    type,
                                    if (attrs.containsKey("n")) (attrs["n"] as? Number)?.toInt() ?: 0
                                    else block.indent,
                                    if (attrs.containsKey("c")) attrs["c"] == true else block.checked,
                                    if (type == BlockType.MEDIA) media else null,
                                )
                            )
                        }
                        changedStart = min(changedStart, at)
                        changedEnd = max(changedEnd, rangeEnd)
                    }
                    // Advances past the retained span even when no attributes were given. max
                    // guards against a negative remainder when `at` has run past the text.
                    at += max(0, length)
                }

                is InsertOp -> {
                    val text = op.text
                    // Raw insertion skips typing rules. Style and block both come from the op's
                    // own attributes.
                    core.insertRaw(
                        at,
                        text,
                        StateFactory.styleFrom(op.attributes),
                        StateFactory.blockFrom(op.attributes)
                    )
                    changedStart = min(changedStart, at)
                    at += text.length
                    changedEnd = max(changedEnd, at)
                }

                is DeleteOp -> {
                    // `at` does not advance, because later ops address the text that follows the
                    // removed span. The deletion point still marks the changed span.
                    val length = min(op.length, model.text.length - at)
                    if (length > 0) model.replace(at, at + length, "")
                    changedStart = min(changedStart, at)
                    changedEnd = max(changedEnd, at)
                }
            }
        }
        core.insertNewline(false)
        // Restyles from the start of the first touched line to just past the newline of the last
        // one, clamped to the text. E.g. a change over 5..12 with newlines at 9 and 19 restyles
        // 0..20, both in the core model and in the view buffer.
        if (changedStart != Int.MAX_VALUE) {
            val start = core.lineStart(min(changedStart, model.text.length))
            val end = min(model.text.length, core.lineEnd(min(changedEnd, model.text.length - 1)) + 1)
            core.restyleRange(start, end)
            buffer.restyle(start, end)
        }
        // The mapped selection is clamped to before the final newline.
        val maxSelection = max(0, model.text.length - 1)
        buffer.select(min(nextStart, maxSelection), min(nextEnd, maxSelection))
        // Both undo stacks are emptied and merging is stopped, so local undo never replays entries
        // recorded against the text before this remote change.
        val history = core.undoHistory
        history.undoGroups.clear()
        history.redoGroups.clear()
        history.merging = false
        // Remote carets follow the change too, then are pushed to the editor for drawing.
        cursors = cursors.map { RemoteCaret.withLocation(it, c.transformOffset(it.location, false)) }
        editor.setRemoteCursors(cursors)
        scheduleStats()
        selectionChanged(false)
    }

    /**
     * Keeps a caret's moved time when its location and length are unchanged, so per-caret timing
     * survives repeated updates with the same position. A new id, or any change, stamps the
     * current uptime. Colors are parsed with the accent color passed as the default.
     */
    fun setRemoteCursors(list: List<CursorRecord>) {
        val now = SystemClock.uptimeMillis()
        val previous = cursors.associateBy { it.id }
        cursors = list.map { cursor ->
            val old = previous[cursor.id]
            val since = if (old != null && old.location == cursor.location && old.length == cursor.length)
                old.moved
            else now
            RemoteCaret(
                cursor.id,
                cursor.name,
                ColorUtils.parse(editor.look.accentColor, cursor.color),
                cursor.location,
                cursor.length,
                since,
            )
        }
        editor.setRemoteCursors(cursors)
    }

    /**
     * Runs a JSON array of scripted operations in order. Entries that aren't maps, or whose type
     * is unknown, are skipped. Text edits go through a fresh input connection, as keyboard input
     * would, so the editor's own input handling applies.
     */
    fun runScript(json: String) {
        val reader = MultiRoleHolder(7, json)
        val value = reader.parseValue()
        // expectEnd checks that nothing follows the parsed value. A non-list value makes the whole
        // script a no-op.
        reader.expectEnd()
        val ops = value as? List<*> ?: return
        ops.forEach {
            val op = it as? Map<*, *> ?: return@forEach
            val kind = op["type"]
            when {
                kind == "select" -> {
                    val maximum = max(0, editor.length() - 1)
                    val number = op["location"] as? Number
                    // A missing location means 0. The end is clamped between the location and the
                    // last offset, so a negative length gives a caret.
                    val location = if (number != null) number.toInt().coerceIn(0, maximum) else 0
                    val length = (op["length"] as? Number)?.toInt() ?: 0
                    editor.setSelection(location, (length + location).coerceIn(location, maximum))
                }

                kind == "insert" -> {
                    val connection = editor.onCreateInputConnection(EditorInfo()) ?: return@forEach
                    connection.commitText(op["text"] as? String ?: "", 1)
                    // Flushes so the insert reaches the model before the next scripted op reads
                    // it.
                    editor.core.flushTyping()
                }

                kind == "backspace" -> {
                    val connection = editor.onCreateInputConnection(EditorInfo()) ?: return@forEach
                    // A collapsed caret deletes one character before it. A range is removed by a
                    // DEL key press and release, the same path a hardware backspace takes.
                    if (selectionStart() == selectionEnd()) connection.deleteSurroundingText(1, 0)
                    else {
                        connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                    }
                }

                kind == "command" -> command(op["name"] as? String ?: "", op["value"] as? String)
            }
        }
    }

    /**
     * Reloads only when the key differs. Focus is posted, so it runs after the new content has
     * gone through layout.
     */
    fun setContent(c: ContentRecord) {
        if (c.key == contentKey) return
        contentKey = c.key
        load(c.ops, c.location, c.length, c.scrollY)
        if (c.focus) post { focusEditor() }
    }

    /**
     * Applies editability, direction, keyboard flags, haptics and placeholder. Each view property
     * is written only when it differs, which avoids needless resets of the input type or cursor.
     */
    fun setOptions(o: OptionsRecord) {
        editable = o.editable
        val rtlChanged = rtl != o.rtl
        rtl = o.rtl
        if (editor.isCursorVisible != o.editable) editor.isCursorVisible = o.editable
        if (editor.showSoftInputOnFocus != o.editable) editor.showSoftInputOnFocus = o.editable
        // Turning editing off hides the pill, commits pending typing and drops focus, which also
        // hides the soft keyboard.
        if (!o.editable) {
            hidePill()
            editor.core.flushTyping()
            if (editor.hasFocus()) blurEditor()
        }
        val field = editor
        // Multi-line text with sentence capitalization. Autocorrect adds its flag, and disabling
        // spellcheck adds NO_SUGGESTIONS. E.g. autocorrect on with spellcheck off sets both extra
        // flags.
        var input =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        if (o.autocorrect) input = input or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
        if (!o.spellcheck) input = input or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        if (field.inputType != input) field.inputType = input
        editor.textDirection =
            if (o.rtl) View.TEXT_DIRECTION_FIRST_STRONG_RTL else View.TEXT_DIRECTION_FIRST_STRONG_LTR
        // After a direction change every paragraph is restyled, from 0 to the full length, under
        // the new direction.
        if (rtlChanged) editor.restyle(0, editor.length())
        editor.haptics = o.haptics
        editor.setPlaceholder(o.placeholder)
        editor.invalidate()
        updateBar()
    }

    /**
     * Each color is parsed with the current value as the default. The view background becomes the
     * paper color, with a grain texture when grain is positive. The editor, scrollbar thumb and
     * media bar then pick up the new look.
     */
    fun setTheme(t: ThemeRecord) {
        val look = editor.look
        look.paperColor = ColorUtils.parse(look.paperColor, t.paper)
        look.cardColor = ColorUtils.parse(look.cardColor, t.card)
        look.inkColor = ColorUtils.parse(look.inkColor, t.ink)
        look.mutedColor = ColorUtils.parse(look.mutedColor, t.ink2)
        look.borderColor = ColorUtils.parse(look.borderColor, t.ink3)
        look.hairlineColor = ColorUtils.parse(look.hairlineColor, t.hairline)
        look.codeColor = ColorUtils.parse(look.codeColor, t.code)
        look.accentColor = ColorUtils.parse(look.accentColor, t.accent)
        look.accentInkColor = ColorUtils.parse(look.accentInkColor, t.accentInk)
        look.selectionColor = ColorUtils.parse(look.selectionColor, t.selection)
        look.quoteBarColor = ColorUtils.parse(look.quoteBarColor, t.quoteBar)
        look.darkMode = t.dark
        background = paperDrawable(look.paperColor, look.darkMode, t.grain)
        editor.applyLook()
        applyScrollbar(look.inkColor)
        bar.applyLook()
    }

    /**
     * The font cache is cleared whenever either default face changes, so cached typefaces aren't
     * reused. Scale is clamped to 0.6–2.5, so 3.0 becomes 2.5. The sp size is re-read from the
     * display metrics.
     */
    fun setTypography(t: TypographyRecord) {
        val l = editor.look
        if (l.defaultLatinFont != t.face) l.cache.clear()
        l.defaultLatinFont = t.face
        if (l.defaultArabicFont != t.arabic) l.cache.clear()
        l.defaultArabicFont = t.arabic
        l.fontScale = t.scale.toFloat().coerceIn(0.6f, 2.5f)
        l.densityScale = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 1f,
            resources.displayMetrics
        )
        editor.applyLook()
    }

    fun setInsets(i: InsetsRecord) {
        insets = i
        applyPadding()
    }

    /**
     * Attachment identity is the triple (base, id, rev), and an identical triple returns at once.
     * A different base or id drops every load state and the memory cache. The same document with a
     * new rev keeps only entries in the READY state. Every attachment span is then refreshed, so
     * it loads from the new location.
     */
    fun setAttachments(a: AttachmentsRecord) {
        if (Triple(
                editor.store.treeUri,
                editor.store.treeName,
                editor.store.generation
            ) == Triple(a.base, a.id, a.rev)
        )
            return
        val store = editor.store
        val cache = store.loadStates
        val documentChanged = !(a.base == store.treeUri && a.id == store.treeName)
        val revisionChanged = a.rev != store.generation
        store.treeUri = a.base
        store.treeName = a.id
        store.generation = a.rev
        if (documentChanged) {
            cache.clear()
            store.memoryCache.evictAll()
        } else if (revisionChanged) {
            // Same document, new revision: drop everything that is not fully loaded.
            for ((key, entry) in cache) {
                if (entry.state != LoadState.READY) cache.remove(key)
            }
        }
        val editable = editor.document.text
        editable.getSpans(0, editable.length, FileAttachmentSpan::class.java)
            .forEach { editor.refreshObject(editable.getSpanStart(it)) }
        editor.invalidate()
        editor.host.objectsChanged()
    }

    /**
     * Dispatches a named command. When not editable, only focus, blur and scrollToTop run. Unknown
     * names do nothing, but formatChanged still runs, so the caret format is sent again after
     * every command.
     */
    fun command(name: String, value: String?) {
        val core = editor.core
        if (!editable && name != "focus" && name != "blur" && name != "scrollToTop") return
        when {
            name == "bold" -> core.toggleInlineStyle(InlineStyle.BOLD)
            name == "italic" -> core.toggleInlineStyle(InlineStyle.ITALIC)
            name == "underline" -> core.toggleInlineStyle(InlineStyle.UNDERLINE)
            name == "strike" -> core.toggleInlineStyle(InlineStyle.STRIKE)
            // Indent and outdent pass +1 and −1 to toggleListAt on the current lines.
            name == "indent" -> core.toggleListAt(1)
            name == "outdent" -> core.toggleListAt(-1)
            // On a check line the box flips. Any other line is converted into a check item.
            name == "toggleCheck" -> {
                val start = core.lineStart(core.editorView.selectionStart())
                if (core.getLineData(start).kind == BlockType.CHECK) core.toggleCheck(start)
                else core.setBlockType(BlockType.CHECK)
            }

            // Moves the newest undo group onto the redo stack before applying it. Merging is
            // stopped, so the next edit starts a fresh group instead of joining the one just
            // undone.
            name == "undo" -> {
                val history = core.undoHistory
                val entry = history.undoGroups.removeLastOrNull()
                if (entry != null) {
                    history.redoGroups.add(entry)
                    history.merging = false
                    core.applyUndoEntries(true, entry)
                }
            }

            name == "redo" -> core.redo()
            name == "link" -> {
                // With no value, the host is asked for a URL through requestLink. A value is
                // applied as the link of the selection.
                if (value == null) requestLink()
                else core.setLink(value)
            }

            // An empty value is passed on as null. The resulting style is applied to every run in
            // the selection.
            name == "color" -> {
                val color = StyleValues.color(value?.takeIf { it.isNotEmpty() })
                core.applyStyleToSelection { CellStyle.copy(it as CellStyle, false, false, false, false, null, color, null, null, 223) }
            }

            name == "highlight" -> {
                val highlight = StyleValues.color(value?.takeIf { it.isNotEmpty() })
                core.applyStyleToSelection { CellStyle.copy(it as CellStyle, false, false, false, false, null, null, highlight, null, 191) }
            }

            name == "typeface" -> {
                val typeface = StyleValues.typeface(value?.takeIf { it.isNotEmpty() })
                core.applyStyleToSelection { CellStyle.copy(it as CellStyle, false, false, false, false, null, null, null, typeface, 127) }
            }

            name == "media" -> if (editable) insertMedia(value)
            // Inserts a shared rule block as an object at the selection.
            name == "rule" -> if (editable) core.insertObject(Block.ruleBlock)
            name == "focus" -> focusEditor()
            name == "blur" -> blurEditor()
            name == "scrollToTop" -> scroll.smoothScrollTo(0, 0)
            // A "block:" prefix names a block type key, so "block:<key>" sets the current lines to
            // BlockType.fromKey(<key>).
            name.startsWith("block:") -> core.setBlockType(
                BlockType.fromKey(name.removePrefix("block:"))
            )
        }
        formatChanged()
    }

    /**
     * Falls back to the view context when no activity is current.
     */
    fun activityContext(): Context {
        return appContext.currentActivity ?: context
    }

    /**
     * A collapsed caret expands to the link under it, and returns when there is none. Trailing
     * newlines are trimmed, so a link never spans a line break. E.g. 4..10 with '\n' at 9 becomes
     * 4..9. An empty result aborts. Otherwise the range is selected and the host is asked for a
     * URL, prefilled with the current link or empty.
     */
    fun requestLink() {
        val core = editor.core
        val buffer = core.editorView
        var start = buffer.selectionStart()
        var end = buffer.selectionEnd()
        if (start == end) {
            val span = core.linkAt(start)
                ?: return
            start = span.first as Int
            end = span.second as Int
        }
        while (end > start && core.document.text[end - 1] == '\n') end--
        if (end <= start) return
        select(start, end)
        onLinkRequest(mapOf("url" to (editor.core.currentFormatting().link ?: "")))
    }

    /**
     * The keyboard request is posted to the editor, so it runs after focus has been given and the
     * editor can take input.
     */
    fun focusEditor() {
        if (!editable) return
        editor.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        editor.post { imm?.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun blurEditor() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(editor.windowToken, 0)
        editor.clearFocus()
    }

    fun keyCommand(key: String) {
        onKeyCommand(mapOf("key" to key))
    }

    fun linkPressed(url: String) {
        onLinkPress(mapOf("url" to url))
    }

    fun mediaDropped(items: List<FileItem>) {
        onMediaDrop(mapOf("items" to items.map { mapOf("uri" to it.uri, "name" to it.name) }))
    }

    /**
     * Measures how much of the scroller the keyboard covers. The keyboard top is the root's screen
     * bottom minus the IME inset. The overlap is how far the scroller's screen bottom reaches past
     * it. E.g. root at 0, height 2000, IME 800: top 1200. Scroller at 100, height 1900: overlap
     * 800. An unchanged overlap returns early.
     */
    fun syncKeyboard() {
        val imeBottom = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.ime())
            ?.bottom ?: 0
        val location = IntArray(2)
        rootView.getLocationOnScreen(location)
        val keyboardTop = location[1] + rootView.height - imeBottom
        scroll.getLocationOnScreen(location)
        val overlap =
            if (imeBottom > 0) max(0, location[1] + scroll.height - keyboardTop)
            else 0
        if (overlap == keyboardOverlap) return
        keyboardOverlap = overlap
        menu.dismiss(false)
        // Bottom padding equal to the overlap lets the last lines scroll above the keyboard.
        // clipToPadding off keeps them drawn beneath it.
        scroll.setPadding(0, 0, 0, overlap)
        // Posted so the caret is revealed after the new padding has been laid out.
        if (editor.hasFocus()) post { revealCaret() }
    }

    /**
     * Scrolls just enough that the caret line's bottom sits 24dp above the visible bottom, plus
     * 48dp more while the keyboard is up. E.g. density 2, scrollY 0, height 1000, padding 400: the
     * visible bottom is 1000−400−96−48 = 456, so a line bottom at 500 scrolls by 44.
     */
    private fun revealCaret() {
        val layout = editor.layout ?: return
        val caret = editor.selectionEnd
        if (caret < 0 || caret > editor.length()) return
        val line = layout.getLineForOffset(caret)
        val bottom = editor.totalPaddingTop + layout.getLineBottom(line)
        val bottomOverlap = if (keyboardOverlap > 0) 48f * density else 0f
        val visibleBottom =
            scroll.scrollY + scroll.height - scroll.paddingBottom - bottomOverlap.toInt() - (24f * density).toInt()
        if (bottom > visibleBottom) {
            scroll.smoothScrollTo(0, scroll.scrollY + bottom - visibleBottom)
        }
    }

    /**
     * JSON that fails to parse, or that MediaParser rejects, is dropped without inserting
     * anything.
     */
    private fun insertMedia(json: String?) {
        if (json == null) return
        val attributes = try {
            val reader = MultiRoleHolder(7, json)
            val value = reader.parseValue()
            reader.expectEnd()
            value as? Map<*, *>
        } catch (e: Exception) {
            null
        }
        val c = MediaParser.fromMap(attributes) ?: return
        editor.core.insertObject(
            Block(BlockType.MEDIA, 0, false, c)
        )
    }

    /**
     * The first keystroke after an object selection hides the media bar. Later keystrokes return
     * at once.
     */
    fun typed() {
        if (barDismissed) return
        barDismissed = true
        updateBar()
    }

    fun now(): Long = System.currentTimeMillis()

    /**
     * Handles escape only while the bar is visible, hiding it until the next object selection. The
     * return value tells the caller whether the key was used.
     */
    fun escapeAttachmentBar(): Boolean {
        if (!bar.showing) return false
        barDismissed = true
        updateBar()
        return true
    }

    /**
     * Losing focus hides the pill and any menu before the host is told.
     */
    fun focusChanged(focused: Boolean) {
        if (!focused) {
            hidePill()
            menu.dismiss(false)
        }
        onFocusChange(mapOf("focused" to focused))
    }

    fun objectsChanged() {
        overlay.invalidate()
        positionVideo()
    }

    /**
     * A paragraph of −1 means no object is selected. The overlay gets a target only when editable.
     * Both the previous and the new object are refreshed, so the selected look moves with the
     * selection. Selecting an object hides the pill and allows the bar again.
     */
    fun objectSelected(paragraphStart: Int) {
        overlay.setTarget(if (editable) paragraphStart else -1)
        if (selectedBefore >= 0 && selectedBefore != paragraphStart) editor.refreshObject(selectedBefore)
        if (paragraphStart >= 0)
            editor.refreshObject(paragraphStart)
        selectedBefore = paragraphStart
        editor.invalidate()
        if (paragraphStart >= 0) {
            hidePill()
            barDismissed = false
        }
        updateBar()
    }

    fun hoverObject(ps: Int) {
        overlay.setHover(ps)
    }

    /**
     * Haptics use CONFIRM on API 30 and above, and KEYBOARD_TAP below. A check animation keyed by
     * paragraph start is stored only when the animator duration scale isn't 0. It runs 0→1 when
     * checking and 1→0 when unchecking.
     */
    fun checkToggled(paragraphStart: Int, checked: Boolean) {
        val editor = this.editor
        if (editor.haptics) {
            editor.performHapticFeedback(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM
                else HapticFeedbackConstants.KEYBOARD_TAP
            )
        }
        val contentResolver = editor.context.contentResolver
        if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f) {
            editor.checkAnimations.put(
                paragraphStart,
                CheckAnimation(if (checked) 0f else 1f, if (checked) 1f else 0f, SystemClock.uptimeMillis())
            )
        }
        editor.invalidate()
    }

    fun restyle(start: Int, end: Int) {
        editor.restyle(start, end)
    }

    /**
     * Both ends are clamped to [0, length] on their own, so their order is kept as given.
     */
    fun select(start: Int, end: Int) {
        val length = editor.length()
        editor.setSelection(start.coerceIn(0, length), end.coerceIn(0, length))
    }

    /**
     * When the content fits the padded viewport, overscroll and the scrollbar turn off and any
     * leftover scroll resets to the top. Otherwise both turn on. Properties are written only when
     * they change.
     */
    fun contentLayoutChanged() {
        overlay.invalidate()
        positionVideo()
        val layout = editor.layout ?: return
        val contentHeight =
            layout.height + editor.totalPaddingTop + editor.totalPaddingBottom
        val mode =
            if (contentHeight <= scroll.height - scroll.paddingTop - scroll.paddingBottom)
                View.OVER_SCROLL_NEVER
            else View.OVER_SCROLL_IF_CONTENT_SCROLLS
        if (scroll.overScrollMode != mode) scroll.overScrollMode = mode
        val noScroll = contentHeight <= scroll.height - scroll.paddingTop - scroll.paddingBottom
        if (scroll.isVerticalScrollBarEnabled == noScroll) scroll.isVerticalScrollBarEnabled = !noScroll
        if (noScroll && scroll.scrollY != 0) scroll.scrollTo(0, 0)
    }

    /**
     * Local edits shift the remote carets through the delta before the edit is sent to the host,
     * then stats are rescheduled.
     */
    fun emit(delta: Delta) {
        if (cursors.isNotEmpty()) {
            cursors = cursors.map { RemoteCaret.withLocation(it, delta.transformOffset(it.location, false)) }
            editor.setRemoteCursors(cursors)
        }
        onEdit(mapOf("ops" to delta.toJson()))
        scheduleStats()
    }

    /**
     * A second tap on the playing block, with the same file name, toggles play and pause.
     * Otherwise the current video stops, the object rect is captured, and the cached file is
     * fetched on a daemon thread. Back on the main thread, playback is abandoned if the file is
     * missing or the block no longer holds that media.
     */
    fun playVideo(ps: Int, m: CellContent) {
        if (video != null && videoPs == ps && videoName == m.name) {
            video?.togglePlayPause()
            return
        }
        stopVideo()
        val rect = editor.objectRect(ps) ?: return
        Thread {
            val file = editor.store.getCachedFile(m.name)
            post {
                if (file == null || editor.core.getLineData(ps).media?.name != m.name) return@post
                val player =
                    VideoPlayerView(context, density) { stopVideo() }
                video = player
                videoPs = ps
                videoName = m.name
                content.addView(
                    player,
                    FrameLayout.LayoutParams(
                        rect.width().toInt(),
                        rect.height()
                            .toInt(),
                        Gravity.TOP or Gravity.LEFT
                    )
                )
                positionVideo()
                player.videoUrl = file.path
                val texture = player.textureView
                // Playback starts at once only when the texture surface already exists.
                if (texture.isAvailable) player.startPlayback(texture.surfaceTexture!!)
            }
        }.apply { isDaemon = true }.start()
    }

    /**
     * Stops the video when its paragraph is out of range or no longer holds the same media name.
     * Otherwise the player is resized only when the rect's size changed, and moved through
     * translation.
     */
    fun positionVideo() {
        val player = video ?: return
        val rect =
            if (videoPs < 0 || videoPs >= (editor.text?.length
                    ?: 0) || editor.core.getLineData(videoPs).media?.name != videoName
            ) null
            else editor.objectRect(videoPs)
        if (rect == null) {
            stopVideo(); return
        }
        val lp = player.layoutParams as FrameLayout.LayoutParams
        if (lp.width != rect.width().toInt() || lp.height != rect.height().toInt()) {
            lp.width = rect.width().toInt(); lp.height =
                rect.height().toInt()
            player.layoutParams = lp
        }
        player.translationX = rect.left
        player.translationY = rect.top
    }

    /**
     * Pauses the player only when it lies wholly above or below the visible scroll window and is
     * prepared and playing. Nothing here resumes it.
     */
    private fun pauseVideoIfOffscreen() {
        val player = video ?: return
        val top = scroll.scrollY
        val bottom = scroll.scrollY + scroll.height
        if (player.translationY + player.height < top || player.translationY > bottom) {
            val mediaPlayer = player.mediaPlayer
            if (mediaPlayer != null && player.prepared && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                player.paused = true
                player.invalidate()
            }
        }
    }

    /**
     * With no player only the fields are reset. videoName is left as it was, and videoPs of −1
     * already blocks reuse.
     */
    fun stopVideo() {
        video?.let { it.releasePlayer(); content.removeView(it) }
        video = null
        videoPs = -1
    }

    /**
     * Builds the format payload from the current formatting, and adds optional keys only when set.
     * An unsettled call whose format is unchanged, on a collapsed caret that was collapsed before,
     * is deferred 250ms into a settled send. E.g. arrowing through plain text defers at each step,
     * and only the position 250ms after the last step is sent. Any other call cancels that
     * deferral and sends now.
     */
    private fun sendSelection(settled: Boolean) {
        val snapshot = editor.core.currentFormatting()
        val state = snapshot.block
        val blockKind = state.kind
        val value = mutableMapOf<String, Any?>(
            "kind" to blockKind.key,
            "indent" to state.indent,
            "checked" to state.checked,
            "bold" to snapshot.bold,
            "italic" to snapshot.italic,
            "underline" to snapshot.underline,
            "strike" to snapshot.strike,
            "link" to (snapshot.link != null)
        )
        if (snapshot.link != null) value["linkUrl"] = snapshot.link
        if (snapshot.color != null) value["color"] = snapshot.color
        if (snapshot.highlight != null) value["highlight"] = snapshot.highlight
        if (snapshot.typeface != null) value["typeface"] = snapshot.typeface
        if (snapshot.typefaceMixed) value["typefaceMixed"] = true
        if (snapshot.hasArabic) value["hasArabic"] = true
        val length = selectionEnd() - selectionStart()
        if (!settled && value == lastFormat && length == 0 && lastLength == 0) {
            handler.removeCallbacks(caretRunnable); handler.postDelayed(caretRunnable, 250)
            return
        }
        handler.removeCallbacks(caretRunnable)
        lastFormat = value
        lastLength = length
        onCaretChange(
            mapOf(
                "location" to selectionStart(),
                "length" to length,
                "format" to value,
            )
        )
    }

    /**
     * Whole-document counts are debounced at 250ms and selection counts at 120ms, through their
     * own runnables.
     */
    private fun scheduleStats() {
        handler.removeCallbacks(statsRunnable); handler.postDelayed(statsRunnable, 250)
    }

    private fun scheduleSelectedWords() {
        handler.removeCallbacks(selectedRunnable); handler.postDelayed(selectedRunnable, 120)
    }

    /**
     * A full recount runs when asked for, or when the text was never counted. Otherwise the total
     * is reused and only the selection is counted. An event goes out only when either number
     * changed.
     */
    private fun sendStats(full: Boolean) {
        val text = editor.text ?: return
        val total =
            if (full || words < 0)
                WordCounter.count(text, 0, text.length) else words
        val start = selectionStart()
        val end = selectionEnd()
        val selected = if (end > start)
            WordCounter.count(text, start, min(end, text.length)) else 0
        if (total == words && selected == selectedWords) return
        words = total
        selectedWords = selected
        onStats(mapOf("words" to total, "selectedWords" to selected))
    }

    /**
     * The pill appears 180ms after the last request, so it waits for drags and scrolls to pause.
     */
    private fun schedulePill() {
        handler.removeCallbacks(pillRunnable); handler.postDelayed(pillRunnable, 180)
    }

    private fun hidePill() {
        handler.removeCallbacks(pillRunnable)
        pill.hide()
    }

    /**
     * Shows the pill only for an editable, focused selection that contains real text, with no
     * selected object and a laid-out view. Width is the natural width capped at the view minus
     * 16dp, but never under 120dp. The pill goes above the selection by default. It goes below
     * when the selection starts on the first line or when above would cross the 4dp top margin.
     * Both are clamped inside the view.
     */
    private fun showPillIfNeeded() {
        val start = selectionStart()
        val end = selectionEnd()
        val canShow = editable && editor.hasFocus() && end > start && hasTextIn(start, end) &&
                editor.core.selectedObject < 0 && width != 0
        val r = if (canShow) editor.selectionRect() else null
        if (r == null) {
            pill.hide(); return
        }
        pill.update()
        val d = density
        val right = width.toFloat()
        val pillWidth = min(pill.naturalWidth, width - (16f * d).toInt())
        val minWidth = (120f * d).toInt()
        val pillWidthFinal = if (pillWidth < minWidth) minWidth else pillWidth
        // The selection rect is in editor coordinates. Subtracting scrollY and adding the
        // scroller's top gives this view's coordinates.
        val top = r.top - scroll.scrollY + scroll.top
        val bottom = r.bottom - scroll.scrollY + scroll.top
        val margin = 4f * d
        val menuMargin = 8f * d
        val minY = margin
        val maxY = max(minY, height - pill.pillHeight - margin)
        val aboveY = top - pill.pillHeight - menuMargin
        val belowY = 14f * d + (bottom + menuMargin)
        val candidateY =
            if (editor.core.lineStart(start) == 0 || aboveY < minY) belowY
            else aboveY
        val y = candidateY.coerceIn(minY, maxY)
        val minX = menuMargin
        val maxX = max(menuMargin, right - pillWidthFinal - menuMargin)
        val x = (r.centerX() - pillWidthFinal / 2f).coerceIn(minX, maxX)
        val lp = pill.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            pillWidthFinal,
            pill.pillHeight
        )
        if (lp.width != pillWidthFinal || lp.height != pill.pillHeight) {
            lp.width = pillWidthFinal; lp.height = pill.pillHeight; pill.layoutParams = lp
        }
        val reducedMotion =
            Settings.Global.getFloat(pill.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
        pill.translationX = x
        // A first appearance fades in and scales up from 92%, rising 6dp, pivoting on the bottom
        // center. A zero animator scale places it at once. An already visible pill snaps to the
        // new position, cancelling any running animation.
        if (!pill.shown) {
            pill.shown = true
            pill.visibility = VISIBLE
            pill.animate().cancel()
            if (reducedMotion) {
                pill.alpha = 1f; pill.scaleX = 1f; pill.scaleY = 1f; pill.translationY = y
            } else {
                pill.alpha = 0f; pill.scaleX = 0.92f; pill.scaleY = 0.92f; pill.translationY =
                6f * pill.density + y
                pill.pivotX = pillWidthFinal / 2f
                pill.pivotY = pill.pillHeight.toFloat()
                pill.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(y).setDuration(220)
                    .setInterpolator(OvershootInterpolator(0.35f)).start()
            }
        } else {
            pill.animate().cancel(); pill.alpha = 1f; pill.scaleX = 1f; pill.scaleY =
                1f; pill.translationY = y
        }
    }

    /**
     * True when the range holds any character other than a newline or the object replacement
     * character U+FFFC, so a selection of objects and line breaks alone gets no pill.
     */
    private fun hasTextIn(start: Int, end: Int): Boolean {
        val text = editor.text ?: return false
        for (i in start until min(end, text.length)) if (text[i] != '\n' && text[i] != '\uFFFC') return true
        return false
    }

    /**
     * Records the pending fraction, so the bar shows the target during the overlay morph. The
     * block's stored width changes only in finishWidth, when the morph completes.
     */
    private fun setWidth(paragraph: Int, fraction: Double) {
        val c = editor.core.getLineData(paragraph).media ?: return
        pendingFraction = Pair(paragraph, fraction)
        updateBar()
        overlay.startMorph(
            paragraph,
            fraction,
            overlayHost.applyScale(c.align, fraction, paragraph),
            true
        ) { finishWidth(paragraph, fraction) }
    }

    private fun finishWidth(paragraph: Int, fraction: Double) {
        pendingFraction = null
        // Fractions of 0.995 and above are stored as null, meaning no explicit width. 1.0 becomes
        // null, while 0.75 stays 0.75.
        overlayHost.applyWidth(paragraph, if (fraction >= 0.995) null else fraction, false)
        updateBar()
    }

    /**
     * The larger of the two ends, floored at 0, so reversed or unset selections still read as an
     * ordered pair.
     */
    fun selectionEnd(): Int = max(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)

    /**
     * Keyboard navigation for the open context menu. Back and escape, on key up, pop a submenu or
     * close the menu. Modifier keys pass through. Events other than key down are claimed only for
     * navigation keys. Up, down, home and end move among enabled items, the forward and back
     * arrows open and close submenus, enter activates, and printable keys search by typed prefix.
     */
    fun menuKey(e: KeyEvent): Boolean {
        val menu = this.menu
        if (menu.overlayView == null) return false
        val isArabic = { menu.isRtlProvider.invoke() as Boolean }
        val stack = menu.menuPanels
        val current = stack.lastOrNull() as? EditorMenuView ?: return false
        val currentItems = current.items as List<MenuItemModel>
        val keyCode = e.keyCode
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (e.action == KeyEvent.ACTION_UP) {
                if (stack.size > 1) menu.removePanelAt(stack.size - 1)
                else menu.dismiss(true)
            }
            return true
        }
        if (KeyEvent.isModifierKey(keyCode)) return false
        if (e.action != KeyEvent.ACTION_DOWN) return keyCode in ContextMenuPresenter.navigationKeyCodes
        // Arrow keys follow the reading direction: the "forward" key opens a submenu.
        val openKey = if (isArabic()) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        val closeKey = if (isArabic()) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> current.updateSelection(current.findEnabledIndex(current.selectedIndex, 1))
            KeyEvent.KEYCODE_DPAD_UP -> current.updateSelection(current.findEnabledIndex(current.selectedIndex, -1))
            KeyEvent.KEYCODE_MOVE_HOME -> current.updateSelection(current.findEnabledIndex(-1, 1))
            KeyEvent.KEYCODE_MOVE_END -> current.updateSelection(current.findEnabledIndex(currentItems.size, -1))
            openKey -> {
                val selected = current.selectedIndex
                if (selected >= 0 && currentItems[selected].children.isNotEmpty()) {
                    menu.openSubmenu(current, current.selectedIndex, true)
                }
            }

            closeKey -> if (stack.size > 1) menu.removePanelAt(stack.size - 1)
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                val selected = current.selectedIndex
                if (selected >= 0 && currentItems[selected].children.isNotEmpty()) {
                    menu.openSubmenu(current, current.selectedIndex, true)
                } else if (current.selectedIndex >= 0) {
                    menu.onItemSelected(current, current.selectedIndex)
                }
            }

            else -> {
                val unicodeChar = e.unicodeChar
                // Control characters, space, and Ctrl or Meta chords close the menu and return
                // false, so the caller can still handle the key.
                if (unicodeChar <= 32 || e.isCtrlPressed || e.isMetaPressed) {
                    menu.dismiss(true)
                    return false
                }
                val typed = String(Character.toChars(unicodeChar))
                val now = SystemClock.uptimeMillis()
                // Characters typed within 800ms of each other extend the prefix, and a longer
                // pause starts over. A one-letter prefix searches from after the current item, so
                // repeating a letter cycles through matches. Longer prefixes include the current
                // item, so typing "co" stays on "Copy" reached by "c".
                menu.typedPrefix = if (now - menu.lastEventTime < 800L) menu.typedPrefix + typed else typed
                menu.lastEventTime = now
                val count = currentItems.size
                val start = if (menu.typedPrefix.length == 1) current.selectedIndex + 1 else max(current.selectedIndex, 0)
                for (offset in 0 until count) {
                    // The search wraps from the last item back to the first, checking each item
                    // once.
                    val index = (start + offset) % count
                    val item = currentItems[index]
                    if (item.enabled && item.label.startsWith(menu.typedPrefix, ignoreCase = true)) {
                        current.updateSelection(index)
                        break
                    }
                }
            }
        }
        return true
    }

    /**
     * Cut needs editing and a selection, Copy needs a selection, and Paste needs editing and a
     * clip on the clipboard. caretOnly drops Cut and Copy. Shortcut hints appear only with a
     * hardware keyboard. The current selection is recorded, so selectionMoved can close the menu
     * once it changes.
     */
    fun showEditMenu(
        anchor: AnchorRect,
        pointer: Boolean,
        preferAbove: Boolean,
        caretOnly: Boolean = false,
    ) {
        val arabic = arabic
        val hasSelection = selectionEnd() > selectionStart()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val canPaste = clipboard != null && clipboard.hasPrimaryClip()
        val hasHardwareKeyboard = hasHardwareKeyboard()
        fun key(hardware: Boolean, letter: String): String? = if (hardware) "Ctrl+$letter" else null
        val items = ArrayList<MenuItemModel>()
        if (editable && !caretOnly) {
            items.add(
                MenuItemModel(
                    AccessibilityText.localized("Cut", arabic), "cut", key(hasHardwareKeyboard, "X"),
                    enabled = hasSelection,
                    action = { editor.onTextContextMenuItem(android.R.id.cut) }
                )
            )
        }
        if (!caretOnly) {
            items.add(
                MenuItemModel(
                    AccessibilityText.localized("Copy", arabic), "copy", key(hasHardwareKeyboard, "C"),
                    enabled = hasSelection,
                    action = { editor.onTextContextMenuItem(android.R.id.copy) }
                )
            )
        }
        if (editable) {
            items.add(
                MenuItemModel(
                    AccessibilityText.localized("Paste", arabic), "paste", key(hasHardwareKeyboard, "V"),
                    enabled = canPaste,
                    action = { editor.onTextContextMenuItem(android.R.id.paste) }
                )
            )
        }
        items.add(
            MenuItemModel(
                AccessibilityText.localized("Select All", arabic), "selectAll", key(hasHardwareKeyboard, "A"),
                action = { editor.selectAll() }
            )
        )
        menuSelection = Pair(selectionStart(), selectionEnd())
        ContextMenuPresenter.show(menu, anchor, items, pointer, preferAbove)
    }

    fun showMenuAtPointer(x: Float, y: Float) {
        showEditMenu(frameBox(x, y, x, y), true, false)
    }

    /**
     * Anchors a caret-only menu to the caret's line box, in frame coordinates, and prefers placing
     * it above the line.
     */
    fun showCaretMenu() {
        val layout = editor.layout ?: return
        if (!editable || !editor.hasFocus()) return
        val offset = editor.selectionStart.coerceIn(0, editor.length())
        val line = layout.getLineForOffset(offset)
        val x = layout.getPrimaryHorizontal(offset) + editor.compoundPaddingLeft
        val top = (editor.compoundPaddingTop + layout.getLineTop(line)).toFloat()
        val bottom = (editor.compoundPaddingTop + layout.getLineBottom(line)).toFloat()
        showEditMenu(frameBox(x, top, x, bottom), false, true, true)
    }

    /**
     * Offers four width presets as locale percentages, and checks the current one within 0.01. A
     * missing width counts as 1.0. The anchor's window position minus the frame's window position
     * gives frame coordinates for the menu.
     */
    fun showWidthMenu(anchor: View) {
        val pair = selectedMedia() ?: return
        val ps = pair.first
        val c = pair.second
        val percent = NumberFormat.getPercentInstance(Locale(LocaleUtils.language(context)))
        val widthFraction = c.width ?: 1.0
        val items = listOf(0.25, 0.5, 0.75, 1.0).map { fraction ->
            MenuItemModel(
                percent.format(fraction),
                checked = abs(widthFraction - fraction) < 0.01,
                action = { setWidth(ps, fraction) }
            )
        }
        val anchorLocation = IntArray(2)
        val frameLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        frame.getLocationInWindow(frameLocation)
        val left = (anchorLocation[0] - frameLocation[0]).toFloat()
        val top = (anchorLocation[1] - frameLocation[1]).toFloat()
        menuSelection = Pair(-1, -1)
        ContextMenuPresenter.show(
            menu, AnchorRect(
                left,
                top,
                left + anchor.width,
                top + anchor.height
            ), ArrayList(items), false, false
        )
    }

    /**
     * Null when no object is selected, when the view is read-only, or when the selected block
     * holds no media.
     */
    private fun selectedMedia(): Pair<Int, CellContent>? {
        val paragraph = editor.core.selectedObject
        if (paragraph < 0 || !editable) return null
        return editor.core.getLineData(paragraph).media?.let { paragraph to it }
    }

    /**
     * Marks the pending alignment so the bar reflects it at once. Images and videos morph the
     * overlay first and commit in apply when the morph ends. Other attachments commit immediately.
     * apply rebuilds the media block with the same name, type, file fields and width, and only the
     * alignment changes.
     */
    fun changeAlign(al: String) {
        val pair = selectedMedia() ?: return
        val ps = pair.first
        val c = pair.second
        pendingAlign = Triple(ps, true, al)
        updateBar()
        fun apply() {
            pendingAlign = null
            editor.setHiddenPs(-1)
            val core = editor.core
            val media = core.getLineData(ps).media
            if (media != null) core.applyToLines(listOf(ps), { Block(BlockType.MEDIA, 0, false, CellContent(media.name, media.type, media.fileName, media.fileSize, al, media.width)) }, false)
            editor.refreshObject(ps)
            formatChanged()
            positionVideo()
            updateBar()
        }
        if (!c.isImage() && !c.isVideo()) {
            apply(); return
        }
        val fraction = c.width ?: 1.0
        overlay.startMorph(
            ps,
            fraction,
            overlayHost.applyScale(al, fraction, ps),
            false,
            ::apply
        )
    }

    fun formatChanged() {
        selectionChanged(false)
    }

    /**
     * Only one toast is shown at a time, and an existing one is dismissed first. The new one sits
     * bottom center, 24dp above the keyboard inset, with 16dp side margins. It fades up 8dp unless
     * the animator scale is 0, is announced for accessibility, and dismisses itself after 4000ms.
     */
    fun showToast(text: String) {
        val toast = this.toast
        val density = toast.density
        val host = toast.frame
        val previous = toast.current
        if (previous != null) {
            toast.current = null
            previous.dismiss(true, 0f)
        }
        val view = ToastView(toast, host.context, text, "warning")
        toast.current = view
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        params.bottomMargin = toast.bottomInset() + (24f * density).toInt()
        params.leftMargin = (16f * density).toInt()
        params.rightMargin = params.leftMargin
        host.addView(view, params)
        view.announceForAccessibility(text)
        if (Settings.Global.getFloat(host.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f) {
            view.alpha = 1f
        } else {
            view.alpha = 0f
            view.translationY = 8f * density
            view.animate().alpha(1f).translationY(0f).setDuration(200).setInterpolator(toast.interpolator).start()
        }
        val dismiss = view.dismissRunnable
        view.handler.removeCallbacks(dismiss)
        view.handler.postDelayed(dismiss, 4000)
    }

    private fun hasHardwareKeyboard(): Boolean {
        return resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
    }

    /**
     * Off the main thread, fetches the cached file and prepares a copy under its display name. A
     * failed prepare keeps the cached file itself. Back on the main thread, a missing file or a
     * share failure shows a toast. Otherwise a send chooser opens with read permission, and the
     * URI is also set as ClipData so the grant reaches the chosen target.
     */
    fun saveCopyOfSelected() {
        val (_, c) = selectedMedia() ?: return
        val a = arabic
        val s = c.fileName ?: c.name
        Thread {
            var f = editor.store.getCachedFile(c.name)
            if (f != null) {
                try {
                    f = editor.store.prepareOpenFile(f, s)
                } catch (e: Exception) {
                }
            }
            val file = f
            post {
                if (file == null) {
                    showToast(AccessibilityText.localized("Can\u2019t open this file", a))
                    return@post
                }
                try {
                    val uri = ElraniaFileProvider.uriFor(context, file)
                    val intent = Intent(Intent.ACTION_SEND).setType(FileNames.mimeType(s))
                        .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setClipData(ClipData.newRawUri(s, uri))
                    val chooser = Intent.createChooser(intent, AccessibilityText.localized("Save a Copy", a))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activityContext().startActivity(chooser)
                } catch (e: Exception) {
                    showToast(AccessibilityText.localized("Can\u2019t open this file", a))
                }
            }
        }.apply { isDaemon = true }.start()
    }

    val arabic: Boolean get() = LocaleUtils.language(context) == "ar"

    /**
     * Stops a video playing in that block, deletes the object, forces a relayout of whatever
     * paragraph now starts at that offset, then updates the format, the bar and the host.
     */
    fun deleteSelected() {
        val (paragraph) = selectedMedia() ?: return
        if (videoPs == paragraph) stopVideo()
        editor.core.deleteObject(paragraph)
        val editor = this.editor
        val text = editor.document.text
        if (paragraph >= 0 && paragraph < text.length) {
            // Setting and removing a span forces the paragraph to be laid out again.
            val span = NoOpLayoutSpan()
            text.setSpan(
                span,
                paragraph,
                min(text.length, editor.core.lineEnd(paragraph) + 1),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.removeSpan(span)
            editor.invalidate()
        }
        formatChanged()
        updateBar()
        onAttachmentNotice(mapOf("kind" to "removed"))
    }

    fun selectionStart(): Int = min(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)

    /**
     * Keyboard overlap plus 48dp while the keyboard is up, and 0 otherwise.
     */
    private fun toastInset(): Int =
        (keyboardOverlap + if (keyboardOverlap > 0) 48f * density else 0f).toInt()

    /**
     * Always schedules a selection word recount and refreshes a visible pill. immediate cancels
     * any deferral and sends a settled event now. Otherwise at most one unsettled send is posted
     * until it runs.
     */
    fun selectionChanged(immediate: Boolean = false) {
        scheduleSelectedWords(); if (pill.shown) pill.update()
        if (immediate) {
            handler.removeCallbacks(caretRunnable); sendSelection(true); return
        }
        if (selectionPosted) return
        selectionPosted = true
        handler.post { selectionPosted = false; sendSelection(false) }
    }

    /**
     * Hides the pill and closes a menu opened for a different selection. With text selected, the
     * editable view schedules the pill, and the read-only view shows the edit menu after 220ms.
     */
    fun selectionMoved() {
        hidePill(); if (menu.overlayView != null) {
            val selection = Pair(selectionStart(), selectionEnd())
            if (selection != menuSelection) menu.dismiss(true)
        }
        handler.removeCallbacks(readOnlyMenuRunnable)
        if (selectionEnd() > selectionStart()) if (editable) schedulePill() else handler.postDelayed(
            readOnlyMenuRunnable,
            220
        )
    }

    /**
     * Conditions are checked again because the menu runs 220ms after scheduling, and the selection
     * or editability may have changed since.
     */
    private fun showReadOnlyMenu() {
        val anchor = editor.selectionRect()
        if (anchor == null || editable || selectionEnd() <= selectionStart()) return
        showEditMenu(
            frameBox(anchor.left, anchor.top, anchor.right, anchor.bottom),
            false,
            true,
            false
        )
    }

    /**
     * Detaches the pre-draw listener only from a live observer, then hides the bar.
     */
    private fun stopBarTracking() {
        barObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(barPreDraw); barObserver =
            null; bar.hide(true)
    }

    /**
     * Runs on state changes and on every pre-draw while tracking. Without an editable, undismissed
     * media selection in a laid-out view, tracking stops and the bar hides. The pre-draw listener
     * is attached once to the frame's observer. The bar hides while the overlay is dragged. Images
     * and videos use the overlay's rect, and attachments or a failed overlay rect use the editor's
     * object rect.
     */
    private fun updateBar() {
        val paragraph = editor.core.selectedObject
        val text = editor.text
        val c = if (editable && !barDismissed && paragraph >= 0 && text != null && paragraph < text.length && width > 0)
            editor.core.getLineData(paragraph).media
        else null
        val oldObserver = barObserver
        if (c == null) {
            if (oldObserver != null && oldObserver.isAlive) oldObserver.removeOnPreDrawListener(barPreDraw)
            barObserver = null
            bar.hide(false)
            return
        }
        if (oldObserver == null && frame.viewTreeObserver.isAlive) frame.viewTreeObserver.also {
            it.addOnPreDrawListener(barPreDraw)
            barObserver = it
        }
        if (overlay.dragging) {
            bar.hide(false)
            return
        }
        val d = density
        val attachment = !c.isImage() && !c.isVideo()
        val target = (if (attachment) null else overlay.computeRect(RectF())) ?: editor.objectRect(paragraph) ?: run {
            bar.hide(false)
            return
        }
        val contentWidth = editor.contentWidth
        val pendingAlign = pendingAlign?.takeIf { it.first == paragraph }
        val pendingFraction = pendingFraction?.takeIf { it.first == paragraph }
        val fraction = pendingFraction?.second ?: (c.width ?: 1.0)
        // Attachments count as full when they span the content width within 1px. Images and videos
        // count as full at a fraction of 0.995 or more.
        val full = if (attachment) target.width() >= contentWidth - 1f else fraction >= 0.995
        val align = if (pendingAlign != null) pendingAlign.third else c.align
        val key = BarInfo(
            align,
            if (attachment) 1.0 else fraction,
            attachment,
            full,
            LocaleUtils.language(context)
        )
        val maxWidth = (width - 16f * d).toInt()
        // Rebuilds and remeasures only when the key or the width limit changes, or when the bar
        // has not yet been measured.
        if (key != barInfo || maxWidth != barMax || bar.widthPx <= 0) {
            barInfo = key
            barMax = maxWidth
            val bar = this.bar
            val barDensity = bar.density
            val row = bar.row
            val buttons = bar.buttons
            val previous = bar.info
            bar.info = key
            val host = bar.actions.host
            val direction = if (host.arabic) 1 else 0
            // Buttons are recreated on first build, when switching between an attachment and an
            // image or video (only the latter get Width), when no buttons exist, or when the
            // layout direction doesn't match the language.
            if (previous == null || previous.attachment != attachment || buttons.isEmpty() || bar.layoutDirection != direction) {
                bar.applyLook()
                row.removeAllViews()
                buttons.clear()
                val arabic = host.arabic
                bar.addButton(ActionButton(bar, ButtonRole.START, AccessibilityText.localized("Align Start", arabic)) {
                    host.changeAlign("start")
                })
                bar.addButton(ActionButton(bar, ButtonRole.CENTER, AccessibilityText.localized("Align Center", arabic)) {
                    host.changeAlign("center")
                })
                bar.addButton(ActionButton(bar, ButtonRole.END, AccessibilityText.localized("Align End", arabic)) {
                    host.changeAlign("end")
                })
                val separator = View(bar.context)
                separator.tag = "sep"
                separator.setBackgroundColor(ColorUtils.withAlpha(0.12f, host.editor.look.inkColor))
                val params = LinearLayout.LayoutParams(max(1, (barDensity * 0.75f).toInt()), (20f * barDensity).toInt())
                val margin = (3f * barDensity).toInt()
                params.setMargins(margin, 0, margin, 0)
                row.addView(separator, params)
                if (!attachment) {
                    bar.addButton(ActionButton(bar, ButtonRole.WIDTH, AccessibilityText.localized("Width", arabic)) {
                        host.showWidthMenu(it as View)
                    })
                }
                bar.addButton(ActionButton(bar, ButtonRole.COPY, AccessibilityText.localized("Save a Copy", arabic)) {
                    host.saveCopyOfSelected()
                })
                bar.addButton(ActionButton(bar, ButtonRole.DELETE, AccessibilityText.localized("Delete", arabic)) {
                    host.deleteSelected()
                })
            }
            for (button in buttons) {
                val role = button.role
                val owner = button.bar
                val wasActive = button.selected
                val currentAlign = key.align
                // Alignment buttons are selected when they match. A null alignment counts as
                // center. At full width all three fade to 40% alpha.
                button.selected = when (role) {
                    ButtonRole.START -> currentAlign == "start"
                    ButtonRole.CENTER -> currentAlign == null || currentAlign == "center"
                    ButtonRole.END -> currentAlign == "end"
                    else -> false
                }
                if (role == ButtonRole.START || role == ButtonRole.CENTER || role == ButtonRole.END) {
                    val alpha = if (key.full) 0.4f else 1f
                    if (button.alpha != alpha) button.animate().alpha(alpha).setDuration(150).start()
                }
                button.isSelected = button.selected
                if (role == ButtonRole.WIDTH) {
                    // Rounds the fraction to two decimals before percent formatting. E.g. 0.7499
                    // rounds to 0.75 and shows as 75%. The accessibility text gains the value only
                    // when the label changes.
                    val value = NumberFormat.getPercentInstance(Locale(LocaleUtils.language(owner.actions.context)))
                        .format(Math.round(key.fraction * 100.0) / 100.0)
                    if (value != button.label) {
                        button.label = value
                        button.contentDescription = button.description + ", " + value
                        button.requestLayout()
                    }
                }
                val animator = button.animator
                // A change in selection animates the press progress over 140ms, or snaps it when
                // motion is reduced. With no change, progress snaps to the state unless an
                // animation is still running.
                if (button.selected != wasActive) {
                    animator?.cancel()
                    if (owner.reducedMotion()) {
                        button.pressProgress = if (button.selected) 1f else 0f
                        button.invalidate()
                    } else {
                        val next = ValueAnimator.ofFloat(button.pressProgress, if (button.selected) 1f else 0f)
                        next.duration = 140
                        next.addUpdateListener {
                            button.pressProgress = it.animatedValue as Float
                            button.invalidate()
                        }
                        next.start()
                        button.animator = next
                    }
                } else if (animator == null || !animator.isRunning) {
                    button.pressProgress = if (button.selected) 1f else 0f
                }
                button.invalidate()
            }
            // Measures first at 44dp buttons, at the bar's exact height, with unlimited width.
            bar.buttonSize = 44f
            bar.applyButtonSize()
            row.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(bar.barHeight, View.MeasureSpec.EXACTLY)
            )
            var measuredWidth = row.measuredWidth
            if (measuredWidth > maxWidth && buttons.isNotEmpty()) {
                // Shrink the buttons so the bar fits the available width.
                bar.buttonSize = max(36f, 44f - (measuredWidth - maxWidth) / barDensity / buttons.size - 0.5f)
                bar.applyButtonSize()
                row.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(bar.barHeight, View.MeasureSpec.EXACTLY)
                )
                measuredWidth = row.measuredWidth
            }
            // The width is the measured width capped at the limit, and the cap itself is never
            // below 36dp.
            bar.widthPx = min(measuredWidth, max(maxWidth, (36f * barDensity).toInt()))
            val layoutParams = bar.layoutParams
            if (layoutParams != null && (layoutParams.width != bar.widthPx || layoutParams.height != bar.barHeight)) {
                layoutParams.width = bar.widthPx
                layoutParams.height = bar.barHeight
                bar.layoutParams = layoutParams
            }
            bar.invalidateOutline()
        }
        // Places the bar in frame coordinates. The usable bottom excludes the keyboard overlap
        // plus 48dp. The bar hides when the target is wholly off screen. It goes above with a 10dp
        // gap when that stays inside the 8dp margin, otherwise below when the object isn't taller
        // than the area and the bar fits, otherwise pinned near the top.
        val box = frameBox(target.left, target.top, target.right, target.bottom)
        val keyboardOverlap = this.keyboardOverlap
        val bottomInset = if (keyboardOverlap > 0) 48f * d + keyboardOverlap else 0f
        val areaWidth = width.toFloat()
        val areaBottom = height - bottomInset
        val barWidth = bar.barWidth.toFloat()
        val barHeight = bar.barHeight.toFloat()
        val margin = 8f * d
        val gap = 10f * d
        val position = if (!(box.bottom <= 0f) && !(box.top >= areaBottom)) {
            val minY = 0f + margin
            val maxY = areaBottom - margin
            val x = min(max((box.left + box.right) / 2f - barWidth / 2f, minY), max(minY, areaWidth - margin - barWidth))
            val tall = box.bottom - box.top >= maxY - minY
            val above = box.top - gap - barHeight
            if (above >= minY) {
                BarPosition(x, above, BarPlacement.ABOVE)
            } else {
                val below = box.bottom + gap
                if (!tall && below + barHeight <= maxY) {
                    BarPosition(x, below, BarPlacement.BELOW)
                } else {
                    BarPosition(x, min(0f + gap, max(minY, maxY - barHeight)), BarPlacement.PINNED)
                }
            }
        } else null
        val bar = this.bar
        if (position == null) {
            bar.hide(false)
            return
        }
        val y = position.y
        val x = position.x
        // An already visible bar only moves, without animating again.
        if (bar.showing) {
            bar.translationX = x
            bar.translationY = y
            return
        }
        // The pivot is on the bottom edge unless the bar sits below the object, where it is on the
        // top edge. The entry scale grows from that edge.
        val fromBottom = position.placement != BarPlacement.BELOW
        bar.translationX = x
        bar.translationY = y
        if (bar.showing) return
        bar.showing = true
        bar.visibility = VISIBLE
        bar.pivotX = bar.widthPx / 2f
        bar.pivotY = if (fromBottom) bar.barHeight.toFloat() else 0f
        bar.animate().cancel()
        if (bar.reducedMotion()) {
            bar.alpha = 1f
            bar.scaleX = 1f
            bar.scaleY = 1f
            return
        }
        bar.alpha = 0f
        bar.scaleX = 0.96f
        bar.scaleY = 0.96f
        bar.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(140)
            .setInterpolator(OvershootInterpolator(0.8f)).start()
    }

    /**
     * Turns editor or content coordinates into frame coordinates by adding the scroller's offset
     * and subtracting its scroll. E.g. y 500 with scrollY 300 and top 0 gives 200.
     */
    private fun frameBox(left: Float, top: Float, right: Float, bottom: Float): AnchorRect {
        return AnchorRect(
            left + scroll.left,
            top - scroll.scrollY + scroll.top,
            right + scroll.left,
            bottom - scroll.scrollY + scroll.top
        )
    }

    /**
     * API 29 and above only. Draws a 3dp rounded thumb centered in the system scrollbar width by
     * insetting both sides, colored with the ink's RGB under alpha byte 0x4d.
     */
    private fun applyScrollbar(ink: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val w = 3f * density
        val inset = ((scroll.verticalScrollbarWidth - w) / 2f).toInt().coerceAtLeast(0)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = w / 2f
        drawable.setColor(ink and 0xffffff or 0x4d000000)
        scroll.verticalScrollbarThumbDrawable = InsetDrawable(drawable, inset, 0, inset, 0)
        ViewHelper.refreshScrollbars(scroll)
    }

    /**
     * A grain of 0 or less gives a plain color. Otherwise a 180×180 tile is built. Each pixel
     * averages three uniform samples, centered into [−0.5, 0.5]. Alpha is min(1, |v|×2.6)×grain.
     * The pixel mixes toward white or black depending on the sign of v, swapped in dark mode. E.g.
     * light mode, v 0.2, grain 0.5: alpha 0.26, and channel 100 becomes 140.
     */
    private fun paperDrawable(paper: Int, dark: Boolean, grain: Double): Drawable {
        if (grain <= 0.0) return ColorDrawable(paper)
        val pixels = IntArray(180 * 180)
        val r = paper shr 16 and 255
        val g = paper shr 8 and 255
        val b = paper and 255
        // xorshift generator with a fixed seed, so the grain looks the same every time
        var seed = -7046029254386353131L
        fun next(): Double {
            val x1 = seed xor (seed shl 13)
            val x2 = x1 xor (x1 ushr 7)
            seed = x2 xor (x2 shl 17)
            // Unsigned remainder keeps each sample in [0, 1) at a step of 1/10000.
            return (seed.toULong() % 10000uL).toDouble() / 10000.0
        }

        fun mix(tint: Double, amount: Double, channel: Int): Int =
            ((tint - channel) * amount + channel).toInt().coerceIn(0, 255)
        for (i in 0 until 180 * 180) {
            // Averaging three samples clusters values near the middle, so most pixels get light
            // grain and few get strong grain.
            val value = (next() + next() + next()) / 3.0 - 0.5
            val alpha = min(1.0, abs(value) * 2.6) * grain
            val tint = if ((value < 0.0) == dark) 255.0
            else 0.0
            pixels[i] = (mix(tint, alpha, r) shl 16) or 0xff000000.toInt() or (mix(tint, alpha, g) shl 8) or
                    mix(tint, alpha, b)
        }
        val texture = Bitmap.createBitmap(pixels, 180, 180, Bitmap.Config.ARGB_8888)
        // Declaring the bitmap density lets BitmapDrawable scale the tile to the screen density,
        // so the grain has the same physical size on different screens.
        texture.density = 320
        return BitmapDrawable(resources, texture).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

}
