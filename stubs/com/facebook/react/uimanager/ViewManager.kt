// Stand-in for React Native's ViewManager: creates the views of one native component on a surface
// and drops its hold on them when the surface stops.
package com.facebook.react.uimanager

import android.content.Context
import android.view.View

abstract class ViewManager {
  private val views = HashMap<Int, MutableList<View>>()

  abstract fun getName(): String

  protected abstract fun createViewInstance(context: Context): View

  fun createView(surfaceId: Int, context: Context): View = createViewInstance(context).also { views.getOrPut(surfaceId) { mutableListOf() } += it }

  fun viewsOf(surfaceId: Int): List<View> = views[surfaceId].orEmpty()

  open fun onSurfaceStopped(surfaceId: Int) {
    views.remove(surfaceId)
  }
}
