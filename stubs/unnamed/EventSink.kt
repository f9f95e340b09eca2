// Stand-in for Expo's event emitter (invented name here): where a module's events go.
package unnamed

import android.os.Bundle

interface EventSink {
  fun sendEvent(name: String, body: Bundle?)

  fun sendMapEvent(name: String, body: Map<*, *>?)
}
