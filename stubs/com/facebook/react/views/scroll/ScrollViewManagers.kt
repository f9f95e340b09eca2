// Stand-ins for React Native's horizontal scroll view managers: the scroll view (with an optional
// listener for its frame rate) and its content container.
package com.facebook.react.views.scroll

import android.content.Context
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.facebook.react.uimanager.ViewManager
import kotlin.jvm.internal.DefaultConstructorMarker

interface FpsListener

class ReactHorizontalScrollViewManager(private val fpsListener: FpsListener?) : ViewManager() {
  /** The constructor that a call leaving out fpsListener compiles to: mask bit 1 means left out. */
  constructor(fpsListener: FpsListener?, mask: Int, marker: DefaultConstructorMarker?) : this(if (mask and 1 != 0) null else fpsListener)

  override fun getName() = "AndroidHorizontalScrollView"

  /**
   * A plain HorizontalScrollView, not React Native's ReactHorizontalScrollView.
   */
  override fun createViewInstance(context: Context) = HorizontalScrollView(context)
}

class ReactHorizontalScrollContainerViewManager : ViewManager() {
  override fun getName() = "AndroidHorizontalScrollContentView"

  override fun createViewInstance(context: Context) = FrameLayout(context)
}
