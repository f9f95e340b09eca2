/*
 * Drives the editor module the way JavaScript does: every module from `PackageSource` is
 * registered on a `ModuleHost`, views are made by module and view name, props are set by key, and
 * functions are called by name. Each function call returns a `JsPromise`, which the test waits on.
 * The host's view event listener records each event name and body in order. Numbers arrive as
 * doubles, as JavaScript sends them, and come back as doubles from `getState`. The mark view tests
 * pause the choreographer and advance the main looper to step through frames.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.elrania.modules.ElraniaEditorView
import app.elrania.modules.ElraniaMarkView
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.ModuleHost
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
import org.robolectric.shadows.ShadowChoreographer

/** ElraniaEditorModule's views as JavaScript drives them through the host: props and functions by name, events back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorModuleTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * Registering every module from every package lets `createView` and `callView` find
   * ElraniaEditorModule by its name.
   */
  private val host = ModuleHost(ReactApplicationContext(activity).apply { currentActivity = activity }).apply { PackageSource.loadPackages().flatMap { it.getModules() }.forEach { register(it) } }
  private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
  private val doc = """{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"one "},{"i":"two","a":{"b":true}},{"i":"\n"}]}"""

  init {
    host.viewEventListener = { _, name, body -> events += name to body }
  }

  /**
   * Each view is made the content view and laid out as a square of `size` px.
   */
  private fun <T : View> create(name: String, size: Int) = (host.createView("ElraniaEditorModule", activity, name) as T).also {
    activity.setContentView(it)
    it.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
    it.layout(0, 0, size, size)
  }
  private val editor by lazy { create<ElraniaEditorView>("ElraniaEditorView", 1080) }
  /**
   * `callView` returns a `JsPromise`; `get` waits on it for the function's result.
   */
  private fun call(function: String, vararg args: Any?) = (host.callView(editor, function, args.toList()) as ModuleHost.JsPromise).get()
  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  @Test fun propsSetByNameReachTheView() {
    host.setProps(editor, mapOf(
      "theme" to mapOf("paper" to "#101418", "ink" to "#EEEEEE", "dark" to true),
      "typography" to mapOf("face" to "nunito", "scale" to 9.0),
      "options" to mapOf("editable" to false, "placeholder" to "Write"),
      "insets" to mapOf("top" to 10.0, "side" to 0.0),
      "attachments" to mapOf("base" to "/data/att", "id" to "n1", "rev" to 2.0),
      "content" to mapOf("key" to "a", "ops" to doc, "location" to 7.0),
      "remoteCursors" to listOf(mapOf("id" to "p", "name" to "Pat", "color" to "#00FF00", "location" to 3.0)),
    ))
    val look = editor.editor.look
    assertEquals(listOf(0xFF101418.toInt(), 0xFFEEEEEE.toInt(), true), listOf(look.paperColor, editor.editor.currentTextColor, look.darkMode))
    assertEquals("nunito" to 2.5f, look.defaultLatinFont to look.fontScale)
    assertFalse(editor.editor.isCursorVisible)
    assertEquals((10 * editor.density).toInt(), editor.editor.paddingTop)
    assertEquals(listOf<Any>("/data/att", "n1", 2), editor.editor.store.let { listOf(it.treeUri, it.treeName, it.generation) })
    assertEquals(doc, editor.text())
    assertEquals(7, editor.state()["location"])
    assertEquals(0xFF00FF00.toInt(), editor.editor.remoteCursors[0].color)
  }

  @Test fun functionsCalledByNameReachTheView() {
    // Selecting 6–10 covers "one "; bolding it joins the bold "two", so the text reads "one two"
    // in one bold run.
    call("load", doc, 6.0, 4.0, 0.0)
    call("command", "bold")
    // Offset 13 is the line's newline, so "!" is typed at the end of the bold run and joins it.
    call("runScript", """[{"type":"select","location":13},{"type":"insert","text":"!"}]""")
    assertEquals("""{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"one two!","a":{"b":true}},{"i":"\n"}]}""", call("getText"))
    call("applyRemote", """{"ops":[{"r":6},{"i":"X "}]}""")
    // The remote "X " at 6 moves the caret from 14 to 16, and `getState` reports the values as
    // doubles.
    assertEquals(mapOf("location" to 16.0, "length" to 0.0, "scrollY" to 0.0), call("getState"))
    assertEquals("""{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"X "},{"i":"one two!","a":{"b":true}},{"i":"\n"}]}""", call("getText"))
  }

  @Test fun viewEventsReachTheListener() {
    call("load", doc, 10.0, 0.0, 0.0)
    events.clear()
    call("runScript", """[{"type":"insert","text":"x"}]""")
    call("command", "focus")
    // Caret 10 is the start of "two", and the typed "x" is reported without the bold attribute.
    assertEquals("""{"ops":[{"r":10},{"i":"x"}]}""", events.first { it.first == "onEdit" }.second["ops"])
    assertEquals(mapOf("focused" to true), events.last { it.first == "onFocusChange" }.second)
  }

  @Test fun markViewPlaysItsStrokeOverDurationThenFinishes() {
    // Frames come one by one as the test advances the clock.
    ShadowChoreographer.setPaused(true)
    val mark = create<ElraniaMarkView>("ElraniaMarkView", 96)
    // A null `lineWidth` gives the 5.5 that the assertion below expects.
    host.setProps(mark, mapOf("color" to "#FF0000", "lineWidth" to null, "duration" to 300.0, "wantsPlay" to true))
    assertEquals(Color.RED to 5.5f, mark.color to mark.lineWidth)
    // Ten 16 ms steps reach 160 ms of the 300 ms duration, so progress is partway and no finish
    // event has been sent yet.
    repeat(10) { idle(16) }
    assertTrue(mark.progress > 0f && mark.progress < 1f && events.isEmpty())
    // Another 160 ms passes 300, so progress reaches 1 and onFinish is sent once.
    repeat(10) { idle(16) }
    assertEquals(1f, mark.progress)
    assertEquals(listOf("onFinish"), events.map { it.first })
  }

  @Test fun markViewWithZeroDurationDrawsAtOnceAndFinishesOnce() {
    val mark = create<ElraniaMarkView>("ElraniaMarkView", 96)
    host.setProps(mark, mapOf("color" to "#FF0000", "duration" to 0.0, "wantsPlay" to true))
    // Asking to play a second time does not send a second onFinish.
    host.setProps(mark, mapOf("wantsPlay" to true))
    assertEquals(listOf("onFinish"), events.map { it.first })
    val shot = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
    mark.draw(Canvas(shot))
    // Over 100 red pixels right after setting the props show the whole stroke is drawn with no
    // frames advanced.
    assertTrue(IntArray(96 * 96).also { shot.getPixels(it, 0, 96, 0, 0, 96, 96) }.count { it == Color.RED } > 100)
  }
}
