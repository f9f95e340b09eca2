// Stand-in for Expo's AppContext: what a hosted module reaches of its host (the React context, the
// current activity, its event sink, and the scopes its async functions run on).
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

class AppContext(val reactContext: ReactApplicationContext?, private val sinks: (ContextModule) -> EventSink?) {
  val currentActivity: Activity?
    get() = reactContext?.currentActivity

  fun eventSink(module: ContextModule): EventSink? = sinks(module)

  @JvmField val mainScope = CoroutineScope(SupervisorJob() + Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher())

  @JvmField val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
