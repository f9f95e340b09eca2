// Stand-in for the home-screen widgets library: the base of the app's widget receivers. It takes
// the widget manager's broadcasts under the widget's name and adds no widget content of its own.
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Log

open class NamedContentProvider(val name: String) : AppWidgetProvider() {
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    Log.i("Widgets", "$name update ${appWidgetIds.joinToString()}")
  }
}
