// Stand-in for a React Native performance logger (invented name here): the marker listener
// records when each React marker was logged.
package unnamed

import android.os.SystemClock
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import java.util.concurrent.ConcurrentHashMap

object PerformanceMarkers {
  @JvmField val times = ConcurrentHashMap<ReactMarkerConstants, Long>()

  @JvmField val listener = ReactMarker.MarkerListener { name, _, _ -> times[name] = SystemClock.uptimeMillis() }
}
