/*
 * Drives a real editor view in an activity under Robolectric with native graphics, calling the
 * same setters and functions the Expo host calls. Each test builds state with props records,
 * `load`, `runScript` and `command`, then compares the JSON text from `text()`, the caret from
 * `state()`, or the events the view sent. Those events go through `eventListener` into one ordered
 * list, and `sent` filters that list by name. Some reports go out only after a delay, so tests
 * advance the paused main looper with `idle` before they read them. Attachment tests also write
 * real files into the activity's cache directory.
 */
package app.elrania.modules

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.ModuleHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CircleClipDrawable
import unnamed.LoadState

/** The editor view as the Expo host drives it: props through its setters, its functions, and the events it sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorViewTest {
  /**
   * The activity is taken through its full lifecycle setup, so the view can take focus, receive
   * touch and key events, and detach or reattach when the content view is swapped.
   */
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
  /**
   * The view gets an app context from a `ModuleHost` whose React context names this activity as
   * current. Its listener appends every event name and payload in send order, and it is laid out
   * at a fixed size before any test body runs.
   */
  private val view = ElraniaEditorView(activity, ModuleHost(ReactApplicationContext(activity).apply { currentActivity = activity }).appContext).also {
    it.eventListener = { name, payload -> events += name to payload }
    activity.setContentView(it)
    layout(it)
  }
  /**
   * Offsets used by the tests: "Title\n" is 0–5 with the title block, "one " is 6–9, bold "two" is
   * 10–12, its newline is 13, and "task\n" is 14–18 as a check item with n 1, for 19 characters in
   * all.
   */
  private val doc = """{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"one "},{"i":"two","a":{"b":true}},{"i":"\n"},{"i":"task\n","a":{"k":"check","n":1}}]}"""

  private fun layout(v: View = view) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 1080, 1920)
  }
  /**
   * Robolectric's main looper is paused, so posted or delayed work such as caret and stats reports
   * runs only when this advances the clock.
   */
  private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
  private fun sent(name: String) = events.filter { it.first == name }.map { it.second }
  /**
   * Joins the op objects into one JSON array, so several steps run in order within a single
   * `runScript` call.
   */
  private fun script(vararg ops: String) = view.runScript(ops.joinToString(",", "[", "]"))
  private fun select(location: Int, length: Int = 0) = script("""{"type":"select","location":$location,"length":$length}""")
  /**
   * Builds a props record the way the host fills one: a no-argument constructor, then each named
   * private field set by reflection. Fields not named keep their defaults, and a key with no
   * matching field throws.
   */
  private inline fun <reified T : Any> rec(vararg values: Pair<String, Any?>): T =
    T::class.java.getDeclaredConstructor().newInstance().also { r -> values.forEach { (k, v) -> T::class.java.getDeclaredField(k).apply { isAccessible = true }.set(r, v) } }

  @Test fun propsApplyThroughTheViewsSetters() {
    val look = view.editor.look
    // Colours are read as RRGGBBAA, so "#FF880080" carries alpha 0x80 last and becomes 0x80FF8800.
    view.setTheme(rec<ThemeRecord>("paper" to "#101418", "ink" to "#EEEEEE", "accent" to "#FF880080", "dark" to true))
    assertEquals(listOf(0xFF101418.toInt(), 0xFFEEEEEE.toInt(), 0x80FF8800.toInt()), listOf(look.paperColor, look.inkColor, look.accentColor))
    assertTrue(look.darkMode)
    assertEquals(0xFFEEEEEE.toInt(), view.editor.currentTextColor)
    // The assertion below expects a requested scale of 9.0 to be held to 2.5.
    view.setTypography(rec<TypographyRecord>("face" to "nunito", "scale" to 9.0))
    assertEquals("nunito" to 2.5f, look.defaultLatinFont to look.fontScale)
    view.setInsets(rec<InsetsRecord>("top" to 10.0, "side" to 0.0))
    // The inset is given in dp: top 10 becomes 10 times density, truncated to an int.
    assertEquals((10 * view.density).toInt(), view.editor.paddingTop)
    view.setAttachments(rec<AttachmentsRecord>("base" to "/data/att", "id" to "n1", "rev" to 2))
    assertEquals(listOf<Any>("/data/att", "n1", 2), view.editor.store.let { listOf(it.treeUri, it.treeName, it.generation) })
    view.setRemoteCursors(listOf(rec<CursorRecord>("id" to "p", "name" to "Pat", "color" to "#00FF00", "location" to 3)))
    assertEquals(0xFF00FF00.toInt(), view.editor.remoteCursors[0].color)

    // The second `setContent` reuses key "a", and the checks show it is ignored: the first ops and
    // caret 7 stay.
    view.setContent(rec<ContentRecord>("key" to "a", "ops" to doc, "location" to 7))
    view.setContent(rec<ContentRecord>("key" to "a", "ops" to """{"ops":[{"i":"other\n"}]}"""))
    assertEquals(doc, view.text())
    assertEquals(7, view.state()["location"])

    view.setOptions(rec<OptionsRecord>("editable" to false, "rtl" to true, "placeholder" to "Write"))
    assertFalse(view.editor.isCursorVisible)
    // Read-only: typing and editing commands change nothing.
    select(6, 3)
    script("""{"type":"insert","text":"x"}""", """{"type":"command","name":"bold"}""")
    assertEquals(doc, view.text())
  }

  /**
   * `load` takes the ops, caret location, selection length and scroll; clearing events afterwards
   * leaves only the scripted edits' reports.
   */
  @Test fun loadScriptedEditsAndGetTextRoundTrip() {
    view.load(doc, 0, 0, 0.0)
    events.clear()
    // Typing a newline in a check item starts an unchecked item; a range goes with DEL; backspace at
    // an indented item's start outdents it.
    select(18)
    // Offset 18 is the newline of "task". The edit is reported as retain 18, an insert of
    // "s\nnext\n" carrying the check line attributes with n 1, and a delete of the old newline.
    script("""{"type":"insert","text":"s\nnext"}""")
    select(6, 4)
    script("""{"type":"backspace"}""")
    // After "one " (6–9) is deleted, "two\n" is 6–9 and "tasks\n" is 10–15, so 16 is the start of
    // "next", where backspace drops its n.
    select(16)
    script("""{"type":"backspace"}""")
    assertEquals(
      """{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"two","a":{"b":true}},{"i":"\n"},{"i":"tasks\n","a":{"k":"check","n":1}},{"i":"next\n","a":{"k":"check"}}]}""",
      view.text(),
    )
    assertEquals(
      listOf("""{"ops":[{"r":18},{"i":"s\nnext\n","a":{"k":"check","n":1}},{"d":1}]}""", """{"ops":[{"r":6},{"d":4}]}"""),
      sent("onEdit").take(2).map { it["ops"] },
    )
    // One onEdit per edit, three in all. The caret ends at 16 with no selection and no scroll.
    assertEquals(3, sent("onEdit").size)
    assertEquals(mapOf("location" to 16, "length" to 0, "scrollY" to 0.0), view.state())
  }

  @Test fun remoteChangeLandsAroundLocalTextAndCarets() {
    // Caret 13 is the newline after "def", so the local "!" lands at 13 and the caret moves to 14.
    view.load("""{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"abc def\n"}]}""", 13, 0, 0.0)
    view.setRemoteCursors(listOf(rec<CursorRecord>("id" to "p", "name" to "Pat", "location" to 10)))
    script("""{"type":"insert","text":"!"}""")
    // The remote ops insert "X " at 6 and bold the three letters "abc" after it. Both changes sit
    // before the local caret, which moves by 2 from 14 to 16, and Pat's cursor moves from 10 to
    // 12.
    view.applyRemote("""{"ops":[{"r":6},{"i":"X "},{"r":3,"a":{"b":true}}]}""")
    val expected = """{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"X "},{"i":"abc","a":{"b":true}},{"i":" def!\n"}]}"""
    assertEquals(expected, view.text())
    assertEquals(16, view.state()["location"])
    assertEquals(12, view.editor.remoteCursors[0].location)
    // Remote changes clear the history, so undo has nothing to take back.
    view.command("undo", null)
    assertEquals(expected, view.text())
  }

  @Test fun everyCommandChangesTheDocumentAndUndoRestoresIt() {
    // Each case pairs a command with a fragment its result must contain. "name=value" splits into
    // a name and an argument, and an "@14 " prefix puts a bare caret at 14, the start of "task",
    // in place of selecting "one".
    val cases = listOf(
      "bold" to """{"i":"one","a":{"b":true}}""", "italic" to """{"i":"one","a":{"i":true}}""", "underline" to """{"i":"one","a":{"u":true}}""",
      "strike" to """{"i":"one","a":{"s":true}}""", "link=example.com" to """{"i":"one","a":{"l":"https://example.com"}}""",
      "color=red" to """{"i":"one","a":{"f":"red"}}""", "highlight=yellow" to """{"i":"one","a":{"h":"yellow"}}""",
      "typeface=mono" to """{"i":"one","a":{"y":"mono"}}""", "block:h2" to """{"i":"\n","a":{"k":"h2"}}""",
      "toggleCheck" to """{"i":"\n","a":{"k":"check"}}""", "rule" to """{"i":"￼\n","a":{"k":"rule"}}""",
      "media={\"type\":\"image\",\"name\":\"a.png\"}" to """{"i":"￼\n","a":{"k":"media","type":"image","name":"a.png"}}""",
      "@14 indent" to """{"i":"task\n","a":{"k":"check","n":2}}""", "@14 outdent" to """{"i":"task\n","a":{"k":"check"}}""",
      "@14 toggleCheck" to """{"i":"task\n","a":{"k":"check","n":1,"c":true}}""",
    )
    for ((command, fragment) in cases) {
      view.load(doc, 0, 0, 0.0)
      if (command.startsWith("@14")) select(14) else select(6, 3)
      // `limit = 2` keeps any "=" inside the value, such as the media JSON, in one piece; a name
      // with no "=" gets a null value.
      val (name, value) = command.removePrefix("@14 ").split("=", limit = 2).let { it[0] to it.getOrNull(1) }
      view.command(name, value)
      assertTrue("$command: ${view.text()}", view.text().contains(fragment))
      val changed = view.text()
      view.command("undo", null)
      // Each case must undo back to the loaded doc exactly and redo back to the changed text, so
      // each command has to record a single undoable step.
      assertEquals(command, doc, view.text())
      view.command("redo", null)
      assertEquals(command, changed, view.text())
    }
    // Read-only views take only focus, blur and scrollToTop.
    view.load(doc, 0, 0, 0.0)
    view.setOptions(rec<OptionsRecord>("editable" to false))
    select(6, 3)
    view.command("bold", null)
    assertEquals(doc, view.text())
    // An empty `OptionsRecord` puts the default options back, so the focus and blur checks run on
    // an editable view.
    view.setOptions(rec<OptionsRecord>())
    view.command("focus", null)
    assertTrue(view.editor.hasFocus())
    view.command("blur", null)
    assertFalse(view.editor.hasFocus())
  }

  @Test fun eventsReportCaretFormatStatsFocusScrollKeysAndLinks() {
    view.load(doc, 7, 0, 0.0)
    select(11)
    // Caret and stats reports wait on the looper, so the test idles before it reads them.
    idle()
    assertEquals(true, (sent("onCaretChange").last()["format"] as Map<*, *>)["bold"])
    // The words are Title, one, two and task; selecting 6–13 then covers "one two", giving 2
    // selected words.
    assertEquals(mapOf("words" to 4, "selectedWords" to 0), sent("onStats").last())
    select(6, 7)
    idle()
    assertEquals(mapOf("words" to 4, "selectedWords" to 2), sent("onStats").last())
    view.command("link", null)
    // `link` with no value asks JavaScript for a URL and passes the selection's current link,
    // which is empty here.
    assertEquals(mapOf("url" to ""), sent("onLinkRequest").last())
    view.command("focus", null)
    assertEquals(mapOf("focused" to true), sent("onFocusChange").last())
    // Ctrl+S on the editor is reported as the key command "mod+s".
    view.editor.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON))
    assertEquals(mapOf("key" to "mod+s"), sent("onKeyCommand").last())

    // Inside the raw string, "\\n" gives the JSON escape, so the doc holds 80 newline characters
    // and is taller than the view, which lets `scrollTo` move.
    view.load("""{"ops":[{"i":"T\n","a":{"k":"title"}},{"i":"see","a":{"l":"https://a.b"}},{"i":"${"\\n".repeat(80)}"}]}""", 0, 0, 0.0)
    layout()
    view.scroll.scrollTo(0, 400)
    assertEquals(mapOf("atTop" to false), sent("onScrolled").last())
    view.scroll.scrollTo(0, 0)
    // The link tap is made on a read-only view.
    view.setOptions(rec<OptionsRecord>("editable" to false))
    layout()
    val layout = view.editor.layout
    val x = layout.getPrimaryHorizontal(3) + view.editor.compoundPaddingLeft
    val y = layout.getLineBaseline(1).toFloat() + view.editor.extendedPaddingTop
    val now = SystemClock.uptimeMillis()
    view.editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    view.editor.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
    assertEquals(mapOf("url" to "https://a.b"), sent("onLinkPress").last())
  }

  @Test fun typingRulesPendingStyleTitleSplitAndUndoGroups() {
    // Caret 10 is the start of bold "two". `bold` with no selection only sets the style for the
    // next typing, so "X" comes out bold and joins the "two" run.
    view.load(doc, 10, 0, 0.0)
    view.command("bold", null)
    script("""{"type":"insert","text":"X"}""")
    assertTrue(view.text().contains("""{"i":"one "},{"i":"Xtwo","a":{"b":true}}"""))
    // Offset 5 is the title's newline. The line opened there carries no title attributes, so
    // "ab\n" merges into one plain insert with "one ".
    select(5)
    script("""{"type":"insert","text":"\n"}""", """{"type":"insert","text":"a"}""", """{"type":"insert","text":"b"}""")
    assertTrue(view.text().startsWith("""{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"ab\none "},"""))
    // One undo takes back the newline and both letters, so the three inserts were recorded as a
    // single group.
    view.command("undo", null)
    assertTrue(view.text().startsWith("""{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"one "},"""))
  }

  @Test fun coreUndoTakesBackOneGroupAtATime() {
    view.load(doc, 0, 0, 0.0)
    select(6, 3)
    view.command("bold", null)
    view.command("italic", null)
    // Calling `core.undo` directly still removes only the italic group and leaves bold, and a
    // second call removes bold.
    view.editor.core.undo()
    assertTrue(view.text().contains("""{"i":"one","a":{"b":true}}"""))
    view.editor.core.undo()
    assertEquals(doc, view.text())
  }

  @Test fun selectionReportsGoOnAfterDetachWithASendPending() {
    view.load(doc, 0, 0, 0.0)
    idle()
    // This selection schedules a report, and the view is detached and reattached before that
    // report goes out.
    select(6, 3)
    activity.setContentView(View(activity))
    activity.setContentView(view)
    events.clear()
    select(1, 2)
    idle()
    // A new selection after reattaching is still reported, with length 2.
    assertEquals(2, sent("onCaretChange").last()["length"])
  }

  @Test fun circleClipEndsWithItsDraw() {
    val shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(shot)
    CircleClipDrawable(ColorDrawable(Color.RED), 20f).apply { setBounds(0, 0, 40, 40) }.draw(canvas)
    // The blue fill covers the whole canvas. Pixel (1,1) is about 27 px from the centre (20,20),
    // outside radius 20, so it turns blue only if the circle clip was restored when `draw`
    // returned.
    canvas.drawColor(Color.BLUE)
    assertEquals(Color.BLUE, shot.getPixel(1, 1))
  }

  @Test fun mediaBlocksDrawTheStoresThumbnailAndShowMissingFiles() {
    // The store resolves files as base/id/name, so a.png is written under att/n1, and gone.png is
    // never created.
    val dir = File(activity.cacheDir, "att/n1").apply { mkdirs() }
    val red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    File(dir, "a.png").outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
    view.setAttachments(rec<AttachmentsRecord>("base" to dir.parent, "id" to "n1", "rev" to 1))
    val media = { name: String -> """{"i":"￼\n","a":{"k":"media","type":"image","name":"$name"}}""" }
    // Offsets: "T\n" is 0–1, the a.png object is at 2 and the gone.png object is at 4.
    view.load("""{"ops":[{"i":"T\n","a":{"k":"title"}},${media("a.png")},${media("gone.png")},{"i":"\n"}]}""", 0, 0, 0.0)
    val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
    layout()
    // The first draw starts the attachment loads.
    view.draw(canvas)
    val store = view.editor.store
    val deadline = System.currentTimeMillis() + 5000
    // The loop both sleeps in real time and runs the main looper, polling for up to 5 s until
    // a.png is READY and gone.png is MISSING.
    while (store.loadStates["a.png"]?.state != LoadState.READY || store.loadStates["gone.png"]?.state != LoadState.MISSING) {
      check(System.currentTimeMillis() < deadline) { "attachments did not load" }
      Thread.sleep(20)
      idle(0)
    }
    layout()
    val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(shot))
    val found = view.editor.objectRect(2)!!
    val missing = view.editor.objectRect(4)!!
    // The thumbnail keeps the image's 2:1 shape and is drawn in its colour; the missing file keeps a placeholder.
    assertEquals(0.5f, found.height() / found.width(), 0.01f)
    assertEquals(Color.RED, shot.getPixel(found.centerX().toInt(), found.centerY().toInt()))
    // Four pixels under the missing object's top, the placeholder shows something other than red.
    assertTrue(shot.getPixel(missing.centerX().toInt(), missing.top.toInt() + 4) != Color.RED)
    // Deleting the selected object tells JavaScript.
    select(2)
    view.deleteSelected()
    assertEquals(mapOf("kind" to "removed"), sent("onAttachmentNotice").last())
  }
}
