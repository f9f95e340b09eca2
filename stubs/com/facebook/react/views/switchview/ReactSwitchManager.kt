// Stand-in for React Native's Switch manager: its switches report each toggle to JavaScript as a
// topChange event with the new value.
package com.facebook.react.views.switchview

import android.content.Context
import android.widget.CompoundButton
import android.widget.Switch
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ViewManager
import unnamed.SwitchCheckListener
import unnamed.ViewEvent

class ReactSwitchManager : ViewManager() {
  override fun getName() = "AndroidSwitch"

  /**
   * Makes a plain platform Switch, whereas React Native's manager makes its own ReactSwitch view.
   */
  override fun createViewInstance(context: Context) = Switch(context).apply { setOnCheckedChangeListener(SwitchCheckListener()) }

  class ReactSwitchEvent(viewTag: Int, surfaceId: Int, private val value: Boolean) : ViewEvent(viewTag, surfaceId) {
    override fun getEventName() = "topChange"

    override fun getEventData() = Arguments.createMap().apply { putInt("target", getViewTag()); putBoolean("value", value) }
  }

  companion object {
    @JvmStatic fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
      val context = view.context as ReactContext
      context.eventDispatcher.dispatchEvent(ReactSwitchEvent(view.id, context.surfaceId, isChecked))
    }
  }
}
