// Stand-in for React Native's UI constants binding: what gives the default event types.
package com.facebook.react.uimanager

import com.facebook.react.bridge.NativeMap

object UIConstantsProviderBinding {
  fun interface DefaultEventTypesProvider {
    fun getDefaultEventTypes(): NativeMap
  }
}
