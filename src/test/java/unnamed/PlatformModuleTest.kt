/*
 * Tests ElraniaPlatformModule through a ModuleHost that registers every packaged module on the
 * Robolectric application, calling each function by name with a list of arguments as JavaScript
 * would. Each test gets a fresh host from the field initialisers, and the listener records only
 * the names of this module's events. Robolectric shadows supply the activity, connectivity state
 * and started activities that the module reads or changes. The tests check results in the
 * application's files, shared preferences and window.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.Process
import app.elrania.MainActivity
import app.elrania.modules.RestartActivity
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.ModuleHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** ElraniaPlatformModule hosted as the app registers it, called by name as JavaScript calls it. */
@RunWith(RobolectricTestRunner::class)
class PlatformModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val react = ReactApplicationContext(app)
  private val host = ModuleHost(react).apply { PackageSource.loadPackages().flatMap { it.getModules() }.forEach { register(it) } }
  private val events = mutableListOf<String>()

  init {
    host.eventListener = { module, name, _ -> if (module == "ElraniaPlatformModule") events += name }
  }

  private fun call(function: String, vararg args: Any?) = host.call("ElraniaPlatformModule", function, args.toList())

  @Test fun inboxTakesActivityShareFirstThenReturnsItemsOnce() {
    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
    // The share arrives as the activity's launch intent, which readInbox takes first.
    react.currentActivity = Robolectric.buildActivity(Activity::class.java, share).get()
    assertEquals(listOf(mapOf("type" to "text", "text" to "hello", "mimeType" to "text/plain")), call("readInbox"))
    // Items are handed out once, so a second read is empty.
    assertEquals(emptyList<Any>(), call("readInbox"))
  }

  @Test fun newShareIntentIsStoredAndEmitsInbox() {
    val uris = arrayListOf(Uri.parse("content://a/1"), Uri.parse("content://a/2"))
    host.onNewIntent(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris))
    host.onNewIntent(Intent(Intent.ACTION_VIEW))
    // The multiple-send intent emits one inbox event; the ACTION_VIEW intent emits none.
    assertEquals(listOf("inbox"), events)
    // Each streamed URI becomes its own item, in the order of the extra.
    assertEquals(listOf("content://a/1", "content://a/2"), (call("readInbox") as List<*>).map { (it as Map<*, *>)["uri"] })
  }

  @Test fun storePutsGetsAndRemoves() {
    call("putValue", "k", "v")
    assertEquals("v", call("getValue", "k"))
    call("removeValue", "k")
    assertNull(call("getValue", "k"))
  }

  @Test fun languageKeepsOnlyEnOrAr() {
    call("setLanguage", "ar")
    assertEquals("ar", call("getLanguage"))
    call("setLanguage", "fr")
    // An unsupported code leaves "" afterwards, so setting "fr" clears the earlier "ar" instead of
    // keeping it.
    assertEquals("", call("getLanguage"))
  }

  @Test fun sharedFileGetsSanitisedNameAndNoTempIsLeft() {
    assertEquals(true, (call("writeSharedFile", "../a b.txt", "text") as ModuleHost.JsPromise).get())
    val dir = File(app.filesDir, "shared")
    // The slash and the space both become underscores, so "../a b.txt" ends up as ".._a_b.txt"
    // inside shared, and that file is the directory's only entry.
    assertEquals(listOf(".._a_b.txt"), dir.list()!!.toList())
    assertEquals("text", File(dir, ".._a_b.txt").readText())
  }

  @Test fun paperColoursAreStoredAndPaintTheActivity() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    react.currentActivity = activity
    call("setPaperColors", "#102030", "#000000")
    // The dark colour is stored in the "elrania.paper" preferences, while the first colour paints
    // the status bar.
    assertEquals("#000000", app.getSharedPreferences("elrania.paper", 0).getString("dark", null))
    assertEquals(Color.parseColor("#102030"), activity.window.statusBarColor)
  }

  @Test fun onlineFollowsInternetCapabilityOfActiveNetwork() {
    val manager = app.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    assertEquals(true, call("isOnline"))
    shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Removing the capability from the same object flips the answer, so isOnline reads the
    // capabilities on each call.
    assertEquals(false, call("isOnline"))
  }

  @Test fun restartStartsRestartActivityWithLaunchIntentAndPid() {
    call("restart")
    // The start only shows up after the main looper runs its queued tasks.
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(app).nextStartedActivity
    assertEquals(RestartActivity::class.java.name, started.component!!.className)
    @Suppress("DEPRECATION")
    assertEquals(MainActivity::class.java.name, started.getParcelableExtra<Intent>("next")!!.component!!.className)
    assertEquals(Process.myPid(), started.getIntExtra("pid", -1))
  }
}
