/*
 * Keeps two ordered maps, one of registration listeners to their service and one of discovery
 * listeners to the type they browse. Registering or unregistering tells every browser of that
 * type, and starting discovery replays the services already registered. Resolving looks up a
 * registered service by name and type and answers on the given executor.
 */
package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.net.InetAddress
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNsdManager

/**
 * NSD for tests. Robolectric's ShadowNsdManager registers and starts discovery but never finds or
 * resolves a service; here services registered in this process are found, lost, and resolved to
 * the loopback address, as a network's would be.
 */
@Implements(NsdManager::class)
class LanNsd : ShadowNsdManager() {
  /**
   * Insertion order keeps replayed finds in registration order.
   */
  val registered = LinkedHashMap<NsdManager.RegistrationListener, NsdServiceInfo>()
  val browsing = LinkedHashMap<NsdManager.DiscoveryListener, String>()

  /**
   * Only name and type are copied, as discovery reports them; port, addresses and attributes are
   * added only when a service is resolved.
   */
  private fun found(info: NsdServiceInfo) = NsdServiceInfo().apply { serviceName = info.serviceName; serviceType = info.serviceType }

  private fun browsers(info: NsdServiceInfo) = browsing.filterValues { it == info.serviceType }.keys.toList()

  @Implementation public override fun registerService(info: NsdServiceInfo, protocol: Int, listener: NsdManager.RegistrationListener) {
    // Registering with a listener already in use throws IllegalArgumentException.
    require(listener !in registered)
    registered[listener] = info
    listener.onServiceRegistered(info)
    browsers(info).forEach { it.onServiceFound(found(info)) }
  }

  @Implementation public override fun unregisterService(listener: NsdManager.RegistrationListener) {
    // Unregistering an unknown listener throws.
    val info = requireNotNull(registered.remove(listener))
    listener.onServiceUnregistered(info)
    browsers(info).forEach { it.onServiceLost(found(info)) }
  }

  @Implementation public override fun discoverServices(type: String, protocol: Int, listener: NsdManager.DiscoveryListener) {
    browsing[listener] = type
    listener.onDiscoveryStarted(type)
    // Services registered before discovery starts are found at once.
    registered.values.filter { it.serviceType == type }.forEach { listener.onServiceFound(found(it)) }
  }

  @Implementation public override fun stopServiceDiscovery(listener: NsdManager.DiscoveryListener) {
    listener.onDiscoveryStopped(requireNotNull(browsing.remove(listener)))
  }

  @Implementation public override fun registerServiceInfoCallback(info: NsdServiceInfo, executor: Executor, callback: Any) {
    callback as NsdManager.ServiceInfoCallback
    val service = registered.values.find { it.serviceName == info.serviceName && it.serviceType == info.serviceType }
    executor.execute {
      // An unknown name and type fail with FAILURE_BAD_PARAMETERS, on the executor like a success.
      if (service == null) return@execute callback.onServiceInfoCallbackRegistrationFailed(NsdManager.FAILURE_BAD_PARAMETERS)
      callback.onServiceUpdated(
        found(service).apply {
          port = service.port
          hostAddresses = listOf(InetAddress.getLoopbackAddress())
          // Attribute bytes are turned into Strings with Kotlin's UTF-8 default.
          service.attributes.forEach { (key, value) -> setAttribute(key, String(value)) }
        },
      )
    }
  }

  /**
   * No map is changed; the callback is only told that it is unregistered.
   */
  @Implementation public override fun unregisterServiceInfoCallback(callback: Any) = (callback as NsdManager.ServiceInfoCallback).onServiceInfoCallbackUnregistered()
}
