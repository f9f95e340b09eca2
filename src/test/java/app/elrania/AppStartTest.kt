/*
 * Robolectric tests of the app's start and its platform hooks, run against the real
 * MainApplication: start-up state, the splash pre-draw hold, back handling by API level, the
 * restart activity, the file provider and the widget receivers. Several tests change process-wide
 * state (shared objects, the SDK level, the security manager) and restore it in finally blocks so
 * later tests see it unchanged.
 */
package app.elrania

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.elrania.modules.ElraniaFileProvider
import app.elrania.modules.RestartActivity
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.soloader.SoLoader
import java.io.File
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import unnamed.AppFlags
import unnamed.AppState
import unnamed.BuildChannel
import unnamed.AppConfig
import unnamed.Callbacks
import unnamed.PackageSource
import unnamed.StableFlags

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  @Test fun startResolvesChannelLoadsNativesFlagsAndModulesOnce() {
    assertEquals(BuildChannel.STABLE, AppConfig.channel)
    assertTrue(SoLoader.isInitialized())
    assertTrue(ReactNativeFeatureFlagsCxxInterop.provider is StableFlags)
    // Start-up must have stored the modules of every loaded package, in order.
    assertEquals(PackageSource.loadPackages().flatMap { it.getModules() }, AppState.packages)

    // A sentinel list: if the configuration change loaded packages again, the same-instance check
    // below would fail.
    val cached = listOf<Any>("a", "b")
    AppState.packages = cached
    var runs = 0
    val listener = { runs++; Unit }
    Callbacks.listeners.add(listener)
    try {
      app.onConfigurationChanged(Configuration())
    } finally {
      Callbacks.listeners.remove(listener)
    }
    assertSame(cached, AppState.packages)
    // The test expects two listener calls for the one configuration change.
    assertEquals(2, runs)
  }

  @Test fun splashHoldsDrawingUntilContentAppears() {
    // Reset first, since the flag is shared and another test may already have set it.
    AppFlags.contentAppeared = false
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val observer = activity.findViewById<android.view.View>(android.R.id.content)!!.viewTreeObserver
    // dispatchOnPreDraw returns true when a listener cancels the draw.
    assertTrue("drawing is held", observer.dispatchOnPreDraw())
    ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED)
    assertFalse("drawing goes on", observer.dispatchOnPreDraw())
  }

  @Test fun backPressTakesDefaultHandlingOnNewerApis() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test fun backPressMovesTaskBackOnApi30() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Changed by reflection because the field is final; restored in finally so a throw cannot leak
    // API 30 into later tests.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    try {
      activity.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
    assertFalse(activity.isFinishing)
  }

  @Test fun restartKillsStartsNextAndEnds() {
    val next = Intent(app, MainActivity::class.java)
    val intent = Intent(app, RestartActivity::class.java).putExtra("next", next).putExtra("pid", Int.MAX_VALUE)
    val exits = mutableListOf<Int>()
    // Turns System.exit into a recorded SecurityException so the test JVM keeps running; the empty
    // checkPermission lets every other check pass.
    System.setSecurityManager(object : SecurityManager() {
      override fun checkPermission(perm: Permission) {}
      override fun checkExit(status: Int) {
        exits.add(status)
        throw SecurityException("exit")
      }
    })
    val controller = Robolectric.buildActivity(RestartActivity::class.java, intent)
    try {
      // The exit's exception ends create early and is swallowed here.
      controller.create()
    } catch (e: SecurityException) {
    } finally {
      System.setSecurityManager(null)
    }
    // Exactly one exit, with status 0.
    assertEquals(listOf(0), exits)
    val activity = controller.get()
    // Since the exit throws, anything recorded here must have been started before the activity
    // exited.
    assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    assertTrue(activity.isFinishing)
  }

  @Test fun fileProviderSharesFilesDir() {
    val file = File(app.filesDir, "notes/a.txt").apply { parentFile!!.mkdirs(); writeText("hello") }
    val uri = ElraniaFileProvider.uriFor(app, file)
    assertEquals("content", uri.scheme)
    assertEquals("hello", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
  }

  @Test fun widgetsAreDeclaredAndReceiveUpdates() {
    val pm = app.packageManager
    // Each provider is paired with the info resource its receiver's meta-data must name.
    for ((cls, info) in listOf(QuickNoteProvider::class.java to R.xml.quick_note_info, RecentNotesProvider::class.java to R.xml.recent_notes_info)) {
      val receiver = pm.getReceiverInfo(ComponentName(app, cls), PackageManager.GET_META_DATA)
      assertEquals(info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
    }
    // Cleared so the lookup below only finds logs from this broadcast.
    ShadowLog.clear()
    app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, QuickNoteProvider::class.java)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
    // The broadcast is delivered only when the main looper runs.
    shadowOf(Looper.getMainLooper()).idle()
    assertNotNull(ShadowLog.getLogsForTag("Widgets").find { it.msg == "QuickNote update 7" })
  }
}
