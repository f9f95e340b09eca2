// Stand-ins for react-native-screens' header pieces that report its toolbar's height (invented
// names here): the host holding the toolbar, the view that reports, the event it sends, and the
// React helpers it uses.
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.EventDispatcher

class ToolbarHost(val toolbar: View) {
  @JvmField var toolbarHidden = false
}

open class ReportTarget(context: Context) : FrameLayout(context)

class ToolbarHeightEvent(private val height: Double, surfaceId: Int, viewId: Int) : ViewEvent(viewId, surfaceId) {
  override fun getEventName() = "topHeaderHeightChange"

  override fun getEventData(): WritableMap = Arguments.createMap().apply { putDouble("headerHeight", height) }
}

object ReactHelper {
  @JvmStatic fun getSurfaceId(context: ReactContext): Int = context.surfaceId

  @JvmStatic fun getEventDispatcher(context: ReactContext): EventDispatcher = context.eventDispatcher
}

object HeightUtils {
  /** Pixels on the view's display as density-independent pixels. */
  @JvmStatic fun pxToDp(view: View, px: Int): Double = px / view.resources.displayMetrics.density.toDouble()
}
