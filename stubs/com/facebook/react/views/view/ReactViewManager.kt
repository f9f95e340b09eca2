// Stand-in for React Native's manager of the basic View component.
package com.facebook.react.views.view

import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.uimanager.ViewManager

class ReactViewManager : ViewManager() {
  override fun getName() = "RCTView"

  /**
   * A FrameLayout, not React Native's ReactViewGroup.
   */
  override fun createViewInstance(context: Context) = FrameLayout(context)
}
