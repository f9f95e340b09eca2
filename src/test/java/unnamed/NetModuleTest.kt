/*
 * Runs two devices, a and b, in one Robolectric process, each a ModuleHost with every packaged
 * module registered, and drives ElraniaNetModule by name as JavaScript would. Both hosts share the
 * one application, so the NSD registrations and browses of both land in the single LanNsd shadow
 * that the tests inspect, while connections run over loopback sockets. Each device queues its
 * module's events, and next reads them in order, dropping any of another name. connectService
 * timeouts are driven by advancing the main looper's clock, whereas connectDevice results are
 * polled with settle.
 */
package unnamed

import android.net.nsd.NsdManager
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.ModuleHost
import java.net.Socket
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** ElraniaNetModule of two devices in one process, over NSD and loopback sockets. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LanNsd::class])
class NetModuleTest {
  /** One device: the module hosted as the app registers it, and the events it sends. */
  class Device {
    val host = ModuleHost(ReactApplicationContext(RuntimeEnvironment.getApplication())).apply { PackageSource.loadPackages().flatMap { it.getModules() }.forEach { register(it) } }
    /**
     * Blocking, so that next can wait for an event sent after the call that caused it has
     * returned; each entry is the event name and its body.
     */
    val events = LinkedBlockingQueue<Pair<String, Map<String, Any?>>>()

    init {
      // Only events of ElraniaNetModule are queued; those of other modules are dropped.
      host.eventListener = { module, name, body -> if (module == "ElraniaNetModule") events += name to body }
    }

    fun call(function: String, vararg args: Any?) = host.call("ElraniaNetModule", function, args.toList())

    /**
     * Casts the result, so a function that returns no promise fails here with ClassCastException.
     */
    fun promise(function: String, vararg args: Any?) = call(function, *args) as ModuleHost.JsPromise

    fun await(function: String, vararg args: Any?) = promise(function, *args).get()

    /** The next event of that name, within 5 seconds. */
    fun next(name: String): Map<String, Any?> {
      while (true) {
        // A null poll after 5 seconds becomes an AssertionError. Events of other names are taken
        // off the queue and lost, so waiting for "close" discards any "data" still ahead of it.
        val (event, body) = events.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no $name event")
        if (event == name) return body
      }
    }
  }

  private val a = Device()
  private val b = Device()
  /**
   * Both devices use the same application, so this one shadow holds whatever either of them
   * registers or browses.
   */
  private val nsd = Shadow.extract<LanNsd>(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))

  @After fun destroy() {
    a.host.destroy()
    b.host.destroy()
  }

  /**
   * Advances the main looper's clock by ms and runs the tasks that fall due; idleFor(0) runs only
   * those already due.
   */
  private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  /**
   * The port comes back as a Double, as a JavaScript number would, so 5000.0 becomes 5000; each
   * call also makes device a host "Notes".
   */
  private fun hostPort() = ((a.await("host", "Notes") as Map<*, *>)["port"] as Double).toInt()

  /** Waits for a promise that a background thread settles. */
  private fun settle(promise: ModuleHost.JsPromise) = promise.apply { repeat(50) { if (!settled) Thread.sleep(100) } }

  @Test fun hostRegistersAcceptsAndStops() {
    val port = hostPort()
    assertEquals(listOf("Notes" to "_elrania._tcp"), nsd.registered.values.map { it.serviceName to it.serviceType })
    // The socket id is dropped before comparing because the module generates it; a bare socket
    // that connects counts as incoming and not from a device.
    Socket("127.0.0.1", port).use { assertEquals(mapOf("incoming" to true, "device" to false), a.next("open") - "socket") }
    a.call("stopHost")
    assertTrue(nsd.registered.isEmpty())
  }

  @Test fun connectServiceConnectsToTheNamedHostOrRejectsInTime() {
    hostPort()
    val id = b.await("connectService", "Notes", 2000)
    assertEquals(id, b.next("open")["socket"])
    assertEquals(true, a.next("open")["incoming"])
    idleFor(0)
    val missing = b.promise("connectService", "Other", 2000)
    // Nothing named "Other" is found, so the promise is still open at 1900 ms and rejects with
    // ERR_BROWSE once the clock reaches the 2000 ms timeout, leaving no browse behind.
    idleFor(1900)
    assertFalse(missing.settled)
    idleFor(100)
    assertEquals("ERR_BROWSE", missing.error!!.code)
    assertTrue(nsd.browsing.isEmpty())
  }

  @Test fun connectHostConnectsAndOpens() {
    val id = b.await("connectHost", "127.0.0.1", hostPort())
    assertEquals(mapOf("socket" to id, "incoming" to false, "device" to false), b.next("open"))
    assertEquals(true, a.next("open")["incoming"])
  }

  @Test fun startDevicePublishesAndASecondStartReplacesIt() {
    assertNull(a.await("startDevice", "dev-a", "Phone", true))
    fun published() = nsd.registered.values.map { info -> info.serviceName to info.attributes.mapValues { String(it.value) } }
    // With sharing set to true, s=1 is published beside n and v; the second start, with false,
    // leaves s out and replaces the registration rather than adding one.
    assertEquals(listOf("dev-a" to mapOf("n" to "Phone", "s" to "1", "v" to "3")), published())
    assertEquals("_elrania-device._tcp", nsd.registered.values.single().serviceType)
    assertNull(a.await("startDevice", "dev-a", "Tablet", false))
    assertEquals(listOf("dev-a" to mapOf("n" to "Tablet", "v" to "3")), published())
    a.call("stopDevice")
    assertTrue(nsd.registered.isEmpty())
  }

  @Test fun browseDevicesReportsEachResolvedDevice() {
    a.await("startDevice", "dev-a", "Phone", true)
    b.call("browseDevices")
    // Lets the main looper run what browseDevices queued, so that dev-a is found before next
    // waits.
    idleFor(0)
    assertEquals(mapOf("id" to "dev-a", "name" to "Phone", "sharing" to true, "gone" to false), b.next("device"))
    b.call("stopBrowsingDevices")
    assertTrue(nsd.browsing.isEmpty())
  }

  @Test fun connectDeviceConnectsToABrowsedDeviceOrRejectsInTime() {
    a.await("startDevice", "dev-a", "Phone", true)
    b.call("browseDevices")
    idleFor(0)
    val id = settle(b.promise("connectDevice", "dev-a", 2000)).get()
    assertEquals(id, b.next("open")["socket"])
    assertEquals(mapOf("incoming" to true, "device" to true), a.next("open") - "socket")
    // An id that browsing never found rejects with ERR_NOT_FOUND within its 300 ms timeout.
    assertEquals("ERR_NOT_FOUND", settle(b.promise("connectDevice", "dev-b", 300)).error!!.code)
  }

  @Test fun destroyStopsBrowsingAndClosesOpenSockets() {
    b.call("browseDevices")
    b.await("connectHost", "127.0.0.1", hostPort())
    val peer = a.next("open")["socket"]
    // Destroying b ends its browse and closes its socket, which a reports as a close of its own
    // end.
    b.host.destroy()
    assertTrue(nsd.browsing.isEmpty())
    assertEquals(peer, a.next("close")["socket"])
  }

  @Test fun bytesWrittenArriveOnTheOtherEndAndCloseReachesBoth() {
    val id = b.await("connectHost", "127.0.0.1", hostPort()) as String
    val peer = a.next("open")["socket"]
    b.call("write", id, "hello".toByteArray())
    // The data event carries the bytes Base64-encoded, here "aGVsbG8=" for "hello".
    assertEquals(mapOf("socket" to peer, "data" to Base64.getEncoder().encodeToString("hello".toByteArray())), a.next("data"))
    b.call("close", id)
    // Closing one end raises close on both devices, each naming its own socket id.
    assertEquals(id, b.next("close")["socket"])
    assertEquals(peer, a.next("close")["socket"])
  }
}
