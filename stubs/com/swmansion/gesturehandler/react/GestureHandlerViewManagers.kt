// Stand-ins for react-native-gesture-handler's view managers: its root view, its button and its
// gesture detector.
package com.swmansion.gesturehandler.react

import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.uimanager.ViewManager

class RNGestureHandlerRootViewManager : ViewManager() {
  override fun getName() = "RNGestureHandlerRootView"

  /**
   * A plain FrameLayout: touches reach no gesture handler, unlike the library's root view.
   */
  override fun createViewInstance(context: Context) = FrameLayout(context)
}

class RNGestureHandlerButtonViewManager : ViewManager() {
  override fun getName() = "RNGestureHandlerButton"

  override fun createViewInstance(context: Context) = FrameLayout(context).apply { isClickable = true; isFocusable = true }
}

class RNGestureHandlerDetectorViewManager : ViewManager() {
  override fun getName() = "RNGestureHandlerDetector"

  override fun createViewInstance(context: Context) = FrameLayout(context)
}
