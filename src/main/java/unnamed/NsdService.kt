/*
 * Exposes an Expo native module that hosts, publishes and browses network services through
 * Android's NsdManager and keeps TCP sockets in a map under string ids. JS calls are forwarded to
 * AsyncCall or SyncCall objects chosen by an integer, and those objects work on the shared fields
 * declared here. Discovered services go through enqueueService, resolveNextPending and
 * onServiceResolved, which sends a "device" event. Sockets go through registerSocket,
 * notifySocketOpened and closeSocket, which send "open" and "close". The multicast lock is
 * released only after every hosting, browsing, publishing and discovery field is null, so each
 * teardown path nulls its fields before it calls releaseMulticastLockIfIdle.
 */
package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.facebook.react.bridge.ReactApplicationContext

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition

import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// The function table's call objects: NsdActionCallback holds the async bodies, ServiceDispatcher the sync ones.
typealias AsyncCall = NsdActionCallback
typealias SyncCall = ServiceDispatcher

class NsdService : Module() {

  /**
   * enqueueService and finishResolving post their follow-up work here, so resolution restarts on
   * the main looper, and teardownDiscovery removes resolveRetry from this handler.
   */
  @JvmField val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Keyed by the ids from registerSocket. closeSocket removes entries while other threads may
   * still be reading the map, so it is a concurrent map.
   */
  val sockets = ConcurrentHashMap<String, SocketEntry>()
  /**
   * The SupervisorJob keeps one failed child from cancelling its siblings. OnDestroy cancels the
   * whole scope.
   */
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * The factory runs only once, on the first access to the lazy value.
   */
  @JvmField val irohManager = lazy(IrohManagerFactory(28, this))
  /**
   * Each registerSocket call takes the next value, so ids are not reused during the life of one
   * module instance.
   */
  val socketCounter = AtomicInteger(0)
  @JvmField var advertiseSocket: ServerSocket? = null
  @JvmField var advertiseRegistration: AdvertiseRegistrationListener? = null
  @JvmField var browseListener: BrowseListener? = null
  var multicastLock: WifiManager.MulticastLock? = null

  /**
   * Guards devicePublish, publishRegistration and publishSocket in teardownPublish and OnDestroy.
   */
  @JvmField val lock = Any()
  @JvmField var publishSocket: ServerSocket? = null
  @JvmField var publishRegistration: NsdRegistrationListener? = null
  @JvmField var devicePublish: DevicePublish? = null
  /**
   * Read and written only while holding the pendingServices monitor. While it is true,
   * resolveNextPending starts nothing new, so at most one resolution is in flight.
   */
  var resolving = false
  @JvmField var publishedName = ""
  @JvmField var discoverySession: DiscoveryListener? = null
  /**
   * onServiceResolved only updates entries that are already here. It never inserts one, and
   * teardownDiscovery empties the map.
   */
  val resolvedServices = ConcurrentHashMap<String, ResolvedEntry>()
  /**
   * ArrayDeque is not thread-safe, so every access synchronizes on the deque itself.
   */
  val pendingServices = ArrayDeque<NsdServiceInfo>()

  @JvmField val resolveRetry = ResolveRetry(19, this)

  override fun definition() = ModuleDefinition {
    Name("ElraniaNetModule")
    Events("open", "data", "close", "device")

    // The integer handed to AsyncCall or SyncCall selects the body to run. The same number in the
    // two classes selects different bodies.
    AsyncFunction("host") { name: String, promise: Promise ->
      AsyncCall(this@NsdService, 3).invoke(arrayOf<Any?>(name), promise)
    }

    // advertiseSocket must be null before the idle check, because releaseMulticastLockIfIdle
    // returns early while it is set.
    Function("stopHost") {
      advertiseRegistration?.let {
        runCatching { getNsdManager().unregisterService(it) }
      }
      advertiseRegistration = null

      runCatching { advertiseSocket?.close() }

      advertiseSocket = null
      releaseMulticastLockIfIdle()
    }

    AsyncFunction("connectService") { name: String, port: Int, promise: Promise ->
      AsyncCall(this@NsdService, 4).invoke(arrayOf<Any?>(name, port), promise)
    }

    AsyncFunction("connectHost") { host: String, port: Int ->
      SyncCall(this@NsdService, 0).invoke(arrayOf<Any?>(host, port)) as String
    }

    AsyncFunction("startDevice") { name: String, id: String, sharing: Boolean, promise: Promise ->
      AsyncCall(this@NsdService, 5).invoke(arrayOf<Any?>(name, id, sharing), promise)
    }

    Function("stopDevice") {
      teardownPublish(this@NsdService)
    }

    Function("browseDevices") {
      SyncCall(this@NsdService, 6).invoke(emptyArray<Any?>())
    }

    Function("stopBrowsingDevices") {
      teardownDiscovery(this@NsdService)
    }

    AsyncFunction("connectDevice") { id: String, port: Int, promise: Promise ->
      AsyncCall(this@NsdService, 1).invoke(arrayOf<Any?>(id, port), promise)
    }

    AsyncFunction("irohStart") { promise: Promise ->
      AsyncCall(this@NsdService, 0).invoke(emptyArray<Any?>(), promise)
    }

    Function("irohNetworkChanged") {
      SyncCall(this@NsdService, 8).invoke(emptyArray<Any?>())
    }

    AsyncFunction("irohConnect") { nodeId: String, timeoutMillis: Int, promise: Promise ->
      AsyncCall(this@NsdService, 2).invoke(arrayOf<Any?>(nodeId, timeoutMillis), promise)
    }

    // The explicit Unit throws away whatever the SyncCall returns, so JS receives nothing.
    Function("write") { socketId: String, payload: ByteData ->
      SyncCall(this@NsdService, 2).invoke(arrayOf<Any?>(socketId, payload))
      Unit
    }

    Function("close") { socketId: String ->
      SyncCall(this@NsdService, 3).invoke(arrayOf<Any?>(socketId))
    }

    // Cancelling the scope first stops pending IO coroutines before the sockets are closed. Each
    // closeSocket call still sends a "close" event.
    OnDestroy {
      scope.cancel()
      // Iterating the keys of a ConcurrentHashMap while closeSocket removes entries is allowed,
      // because its iterators are weakly consistent.
      sockets.keys.forEach { closeSocket(it, null) }
      teardownDiscovery(this@NsdService)

      synchronized(lock) {
        // Resolving with null lets a JS caller still awaiting startDevice settle.
        devicePublish?.promise?.resolve(null)
        devicePublish = null

        publishRegistration?.let {
          runCatching { getNsdManager().unregisterService(it) }
        }
        publishRegistration = null

        runCatching {
          publishSocket?.close()
        }
        publishSocket = null
      }
      // If hosting was active, this call does not release the lock. stopAdvertising then clears
      // advertiseSocket and runs the idle check again.
      releaseMulticastLockIfIdle()
      stopAdvertising()
    }
  }

  /** Sends an event of the iroh endpoint manager. */
  fun emit(name: String, body: Map<String, Any?>) = sendEvent(name, body)

  /**
   * Every NsdManager and WifiManager lookup goes through this method, so each of them throws the
   * same ModuleException when no React context exists.
   */
  fun getReactContext(): ReactApplicationContext {
    return appContext.reactContext
      ?: throw ModuleException(22)
  }

  fun getNsdManager(): NsdManager {
    return getReactContext().getSystemService(Context.NSD_SERVICE) as NsdManager
  }

  fun acquireMulticastLock() {
    // With reference counting turned off, one release() frees the lock however many times it was
    // acquired. If creation fails, the exception is swallowed and multicastLock stays unchanged.
    if (multicastLock?.isHeld == true) return
    try {
      val wm = getReactContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      val newLock = wm.createMulticastLock("elrania-live").apply {
        setReferenceCounted(false)
        acquire()
      }
      multicastLock = newLock
    } catch (e: Exception) {
    }
  }

  // The lock is only released once nothing is hosting, browsing or published any more.
  fun releaseMulticastLockIfIdle() {
    if (advertiseSocket != null) return
    if (browseListener != null) return
    if (publishSocket != null) return
    if (discoverySession != null) return
    try {
      multicastLock?.release()
    } catch (e: Exception) {
    }
    multicastLock = null
  }

  fun stopAdvertising() {
    advertiseRegistration?.let {
      try {
        getNsdManager().unregisterService(it)
      } catch (e: Exception) {
      }
    }
    advertiseRegistration = null

    try {
      advertiseSocket?.close()
    } catch (e: Exception) {
    }

    advertiseSocket = null
    releaseMulticastLockIfIdle()
  }

  @Throws(SocketException::class)
  fun registerSocket(socket: Socket): String {
    // Turning on TCP_NODELAY disables Nagle batching, so small writes are sent right away.
    socket.tcpNoDelay = true
    val id = IdFormatter.format(socketCounter.incrementAndGet(), "a")
    sockets[id] = SocketEntry(id, socket)
    return id
  }

  fun notifySocketOpened(entry: SocketEntry, incoming: Boolean, device: Boolean) {
    sendEvent("open", mapOf("socket" to entry.id, "incoming" to incoming, "device" to device))

    // The "open" event is sent before the reader thread starts. The thread is a daemon, so it does
    // not keep the process alive.
    Thread(SocketReader(entry, 16, this)).apply {
      isDaemon = true
    }.start()
  }

  fun closeSocket(socketId: String, reason: String?) {
    // The entry is removed first, so a repeated call with the same id returns here. The
    // compareAndSet then makes the close task and the event run at most once for each entry.
    val socketEntry = sockets.remove(socketId) ?: return
    val executor = socketEntry.executor
    if (socketEntry.closed.compareAndSet(false, true)) {
      executor.execute(DebounceTask(16, socketEntry))
      // After shutdown() the DebounceTask that is already queued still runs, but the executor
      // takes no new tasks.
      executor.shutdown()

      // For example, reason "eof" gives {socket, reason: "eof"}, while a null reason sends only
      // the socket id.
      val socketMap = if (reason != null) {
        mapOf("socket" to socketId, "reason" to reason)
      } else {
        mapOf("socket" to socketId)
      }
      sendEvent("close", socketMap)
    }
  }

  fun publishDevice(p: DevicePublish) {
    val listener = NsdRegistrationListener(p, this)
    // The listener is stored before registration so its callbacks can find it. Protocol 1 is
    // NsdManager.PROTOCOL_DNS_SD.
    publishRegistration = listener
    try {
      getNsdManager().registerService(p.serviceInfo, 1, listener)
    } catch (e: Exception) {
      // If registration throws, the field is cleared so the idle check no longer counts a publish,
      // and the JS promise is rejected.
      publishRegistration = null
      p.promise?.reject(CodedException("ERR_DEVICE", "Couldn\u2019t make this device visible nearby.", e))
    }
  }

  fun resolveNextPending() {
    val info = synchronized(pendingServices) {
      // The return exits the whole method from inside the lock when a resolution is running or the
      // queue is empty.
      if (resolving || pendingServices.isEmpty()) return
      resolving = true
      pendingServices.removeFirst()
    }

    // Android 14+ resolves through a service info callback instead of resolveService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      val callback = DeviceInfoCallback(this, info)
      try {
        getNsdManager().registerServiceInfoCallback(info, DirectExecutor(1), callback)
      } catch (e: Exception) {
        // Clearing the flag through finishResolving keeps a failed registration from blocking the
        // queue for good.
        finishResolving(this)
      }
    } else {
      getNsdManager().resolveService(info, ConnectResolveListener(this, info))
    }
  }

  fun resolveFromQueue(
    queue: ArrayDeque<NsdServiceInfo>,
    busy: AtomicBoolean,
    cancelled: AtomicBoolean,
    block: Function2<*, *, *>
  ) {
    // The busy compareAndSet allows only one resolution in flight for each queue, and cancelled
    // stops new ones. A failed registration clears busy but does not move on to the next item.
    if (cancelled.get() || queue.isEmpty() || !busy.compareAndSet(false, true)) return
    val info = queue.removeFirst()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      val callback = ServiceInfoCallback(queue, this, busy, cancelled, block)
      try {
        getNsdManager().registerServiceInfoCallback(info, DirectExecutor(2), callback)
      } catch (e: Exception) {
        busy.set(false)
      }
    } else {
      getNsdManager().resolveService(info, ResolveListener(queue, this, busy, cancelled, block))
    }
  }

  companion object {

    @JvmStatic
    fun enqueueService(module: NsdService, info: NsdServiceInfo) {
      synchronized(module.pendingServices) {
        // Duplicates are dropped by serviceName, but a ServiceRunnable is posted even when nothing
        // was added.
        if (module.pendingServices.none { it.serviceName == info.serviceName }) {
          module.pendingServices.addLast(info)
        }
      }
      module.mainHandler.post(ServiceRunnable(module, 2))
    }

    @JvmStatic
    fun finishResolving(module: NsdService) {
      synchronized(module.pendingServices) {
        // The flag is cleared under the same monitor that resolveNextPending checks, and then the
        // next attempt is posted.
        module.resolving = false
      }
      module.mainHandler.post(ServiceRunnable(module, 1))
    }

    @JvmStatic
    fun teardownPublish(module: NsdService) {
      synchronized(module.lock) {
        // Every step runs under lock, while the multicast check runs after the lock is released.
        module.devicePublish?.promise?.resolve(null)
        module.devicePublish = null
        module.publishRegistration?.let {
          try {
            module.getNsdManager().unregisterService(it)
          } catch (e: Exception) {
          }
        }
        module.publishRegistration = null
        try {
          module.publishSocket?.close()
        } catch (e: Exception) {
        }
        module.publishSocket = null
      }
      module.releaseMulticastLockIfIdle()
    }

    @JvmStatic
    fun teardownDiscovery(module: NsdService) {
      // Removing resolveRetry first keeps a scheduled retry from firing after discovery has
      // stopped.
      module.mainHandler.removeCallbacks(module.resolveRetry)
      module.discoverySession?.let { q ->
        try {
          module.getNsdManager().stopServiceDiscovery(q)
        } catch (e: Exception) {
        }
      }
      module.discoverySession = null
      module.resolvedServices.clear()
      synchronized(module.pendingServices) {
        module.pendingServices.clear()
      }
      module.releaseMulticastLockIfIdle()
    }

    @JvmStatic
    fun onServiceResolved(
      module: NsdService,
      info: NsdServiceInfo,
      addresses: List<*>,
      port: Int,
      attributes: Map<String, Any>
    ) {
      val serviceName = info.serviceName
      val id = decodeServiceName(serviceName)
      // Unknown ids and results with no addresses still call finishResolving, so the queue keeps
      // moving without sending an event.
      val resolved = module.resolvedServices[id] ?: return finishResolving(module)
      if (addresses.isEmpty()) return finishResolving(module)

      resolved.addresses = addresses
      resolved.port = port

      // TXT values arrive as bytes. For n="Den" and s="0" this gives name "Den" and sharing false,
      // and a missing "n" gives "". Sharing is true only when s is exactly "1".
      val bytesN: ByteArray? = attributes["n"] as ByteArray?
      val name = if (bytesN != null) String(bytesN, Charsets.UTF_8) else ""
      val bytesS: ByteArray? = attributes["s"] as ByteArray?
      val sharing = if (bytesS != null) String(bytesS, Charsets.UTF_8) == "1" else false

      module.sendEvent(
        "device",
        mapOf(
          "id" to id,
          "name" to name,
          "sharing" to sharing,
          "gone" to false
        )
      )

      finishResolving(module)
    }

    // Turns escaped spaces back into spaces and keeps only the part before " (".
    @JvmStatic
    fun decodeServiceName(s: String): String {
      // "\\032" here is a literal backslash followed by 032. For example, "My\032Phone (2)"
      // becomes "My Phone (2)" and then "My Phone".
      return s.replace("\\032", " ").trim().substringBefore(" (")
    }
  }
}
