// Stand-in for Expo's AppContext: what a hosted module reaches of its host (the React context, the
// current activity, and its event sink).
package unnamed

import android.app.Activity
import com.facebook.react.bridge.ReactApplicationContext

class AppContext(val reactContext: ReactApplicationContext?, private val sinks: (ContextModule) -> EventSink?) {
  val currentActivity: Activity?
    get() = reactContext?.currentActivity

  fun eventSink(module: ContextModule): EventSink? = sinks(module)
}
