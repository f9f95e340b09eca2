// Stand-in for Expo's ExpoView: the base of a native view that an Expo module defines. It is a
// plain view group here; events that the view sends through its EventDispatchers go to
// eventListener, which the host sets.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout
import unnamed.AppContext

open class ExpoView(context: Context, val appContext: AppContext) : FrameLayout(context) {
  /** Whether the view lays itself out with Android's layout (React Native's layout is not here). */
  open val shouldUseAndroidLayout: Boolean = false

  /** Receives every view event as (event name, payload). */
  var eventListener: ((String, Map<String, Any?>) -> Unit)? = null
}
