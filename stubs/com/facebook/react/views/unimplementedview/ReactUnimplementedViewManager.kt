// Stand-in for React Native's manager of the placeholder shown for an unimplemented component.
package com.facebook.react.views.unimplementedview

import android.content.Context
import android.widget.TextView
import com.facebook.react.uimanager.ViewManager

class ReactUnimplementedViewManager : ViewManager() {
  override fun getName() = "UnimplementedNativeView"

  override fun createViewInstance(context: Context) = TextView(context).apply { text = "Unimplemented component" }
}
