package app.elrania

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import expo.modules.kotlin.ModuleHost
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.PackageSource

/**
 * The program's start, as Android and React Native run it: Robolectric creates MainApplication
 * and MainActivity; this example does React Native's part and saves a screenshot.
 * Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
  @Test fun run() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    println("started ${app.javaClass.name}")
    val controller = Robolectric.buildActivity(MainActivity::class.java).create()
    val activity = controller.get()
    println("created ${activity.javaClass.name}")
    // currentActivity is set so modules that need an activity can find one.
    val host = ModuleHost(ReactApplicationContext(app).apply { currentActivity = activity })
    for (source in PackageSource.loadPackages()) {
      for (module in source.getModules()) {
        val definition = host.register(module)
        println("module ${module.name} as ${definition.name}: ${definition.functions.keys.joinToString()}${definition.views.joinToString("") { "; view " + it.name }}")
      }
    }
    // React Native mounts the editor from the module's view definition into the root view, sets its
    // props by name and calls its functions; JavaScript hears its events.
    host.viewEventListener = { _, name, body -> println("event $name $body") }
    val editor = host.createView("ElraniaEditorModule", activity)
    activity.rootView.addView(editor, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    // Props come as maps, the way JavaScript sends them; numbers are doubles, as all JavaScript
    // numbers are.
    host.setProps(editor, mapOf("insets" to mapOf("top" to 24.0), "content" to mapOf("key" to "sample", "ops" to SAMPLE, "location" to 12.0)))
    println("mounted ${editor.javaClass.simpleName}; getState ${(host.callView(editor, "getState") as ModuleHost.JsPromise).get()}")
    println("getText ${(host.callView(editor, "getText") as ModuleHost.JsPromise).get()}")
    // Sending the marker releases the splash, so the screenshot shows the editor.
    ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED)
    println("content appeared")
    // Until here the activity is only created; resuming and showing it gives the window a visible
    // state to lay out and draw.
    controller.start().resume().visible()
    println("resumed ${activity.javaClass.name}")
    val root: View = activity.window.decorView
    // Measured exactly at 1080 by 1920 so the screenshot size does not depend on the runner's
    // display.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The path is relative to the working directory of the test run.
    val out = File("target/screenshot.png")
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screenshot ${out.absolutePath}")
  }

  private companion object {
    /** Sample note as delta ops: a title, a heading, a list, check items, bold and Arabic text. */
    const val SAMPLE = """{"ops":[{"i":"Weekly notes\n","a":{"k":"title"}},{"i":"Groceries\n","a":{"k":"h2"}},""" +
      """{"i":"Milk and eggs\n","a":{"k":"bullet"}},{"i":"Fresh","a":{"b":true,"k":"bullet"}},{"i":" bread\n","a":{"k":"bullet"}},""" +
      """{"i":"Call the bakery\n","a":{"k":"check","c":true}},{"i":"Water the plants\n","a":{"k":"check"}},""" +
      """{"i":"Meeting at "},{"i":"ten","a":{"b":true}},{"i":" on Monday.\n"},{"i":"ملاحظات الأسبوع: لا تنسَ الخبز\n"}]}"""
  }
}
