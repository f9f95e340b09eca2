// Stand-in for React Native's manager of the VirtualView component.
package com.facebook.react.views.virtual.view

import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.uimanager.ViewManager

class ReactVirtualViewManager : ViewManager() {
  override fun getName() = "VirtualView"

  override fun createViewInstance(context: Context) = FrameLayout(context)
}
