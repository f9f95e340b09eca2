// Stand-ins for React Native's inspector tracing state and its listener.
package com.facebook.react.devsupport.inspector

enum class TracingState { DISABLED, ENABLED_IN_BACKGROUND_MODE, ENABLED_IN_CDP_MODE }

fun interface TracingStateListener {
  fun onStateChanged(state: TracingState, isTracing: Boolean)
}
