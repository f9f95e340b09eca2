/*
 * Runs ElraniaNetModule's iroh calls between real endpoints inside one process. Each Device is a
 * separate module host whose preferences file names carry a prefix; devices with different
 * prefixes keep separate stored state, while those with the same prefix share it. Module events
 * queue up per device and are read in order by name, async calls are polled until settled, and
 * every host is destroyed after each test.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.bridge.ReactApplicationContext
import computer.iroh.Endpoint
import computer.iroh.EndpointOptions
import computer.iroh.presetN0
import expo.modules.kotlin.ModuleHost
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ElraniaNetModule's iroh functions, called by name through the Expo host. */
@RunWith(RobolectricTestRunner::class)
class IrohNetTest {
  /** One device: the app's modules over a context whose preferences carry [prefix]. */
  class Device(prefix: String = "") {
    private val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
      // For example, prefix "a." turns a preferences name N into "a.N"; the default empty prefix
      // shares the application's own files.
      override fun getSharedPreferences(name: String, mode: Int) = super.getSharedPreferences(prefix + name, mode)
    }
    /**
     * Each device registers every module from every loaded package, as FilesHost does.
     */
    val host = ModuleHost(ReactApplicationContext(context)).apply { PackageSource.loadPackages().flatMap { it.getModules() }.forEach { register(it) } }
    val events = LinkedBlockingQueue<Pair<String, Map<String, Any?>>>()

    init {
      host.eventListener = { module, name, body -> if (module == "ElraniaNetModule") events += name to body }
    }

    fun call(function: String, vararg args: Any?) = host.call("ElraniaNetModule", function, args.toList())

    /** An async call's promise once settled (within 5 seconds). */
    fun settle(function: String, vararg args: Any?) =
      (call(function, *args) as ModuleHost.JsPromise).apply { repeat(50) { if (!settled) Thread.sleep(100) } }

    fun next(name: String): Map<String, Any?> {
      while (true) {
        // Events of other names are dropped on the way; five seconds with no event at all fails
        // the test.
        val (event, body) = events.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no $name event")
        if (event == name) return body
      }
    }
  }

  private val devices = mutableListOf<Device>()

  private fun device(prefix: String = "") = Device(prefix).also { devices += it }

  @After fun destroy() = devices.forEach { it.host.destroy() }

  @Test fun irohStartKeepsItsIdAcrossCallsAndManagers() {
    val a = device()
    val id = a.settle("irohStart").get() as String
    // 64 lowercase hex digits.
    assertTrue(id, id.matches(Regex("[0-9a-f]{64}")))
    assertEquals(id, a.settle("irohStart").get())
    // A new host with the same empty prefix reads the same preferences and reports the same id.
    assertEquals(id, device().settle("irohStart").get())
  }

  @Test fun twoEndpointsOpenWriteAndClose() {
    val a = device("a.")
    val b = device("b.")
    val bId = b.settle("irohStart").get() as String
    a.settle("irohStart").get()
    val socket = a.settle("irohConnect", bId, 5000).get() as String
    assertEquals(mapOf("socket" to socket, "incoming" to false, "device" to false, "iroh" to true), a.next("open"))
    val opened = b.next("open")
    // The socket ids on the two sides are separate, so b's is removed before comparing.
    assertEquals(mapOf("incoming" to true, "device" to false, "iroh" to true), opened - "socket")
    a.call("write", socket, "hello".toByteArray())
    val data = b.next("data")
    assertEquals(opened["socket"], data["socket"])
    // The data event carries the received bytes as base64.
    assertEquals("hello", String(Base64.getDecoder().decode(data["data"] as String)))
    a.call("close", socket)
    assertEquals(mapOf("socket" to socket), a.next("close"))
    assertEquals(mapOf("socket" to opened["socket"]), b.next("close"))
  }

  @Test fun irohConnectRejectsWhatItCannotReach() {
    val a = device("c.")
    a.settle("irohStart").get()
    // An endpoint that is bound with the app's ALPN but never accepts: only the timeout ends the wait.
    val silent = runBlocking { Endpoint.bind(EndpointOptions(preset = presetN0(), alpns = listOf(IrohEndpointManager.ALPN))) }
    // Two lowercase hex digits per byte, the same form irohStart returns.
    val silentId = silent.id().toBytes().joinToString("") { "%02x".format(it) }
    // The cases are a well-formed id with no endpoint, the silent endpoint with a short timeout,
    // and a malformed string. All must reject with the same code and message, within the timeout
    // plus one second.
    for ((id, ms) in listOf("ab".repeat(32) to 2000, silentId to 300, "not an id" to 2000)) {
      val started = System.nanoTime()
      val error = a.settle("irohConnect", id, ms).error!!
      assertEquals(id, "ERR_IROH" to "Couldn’t reach the owner.", error.code to error.message)
      assertTrue(id, System.nanoTime() - started < TimeUnit.MILLISECONDS.toNanos(ms + 1000L))
    }
  }
}
