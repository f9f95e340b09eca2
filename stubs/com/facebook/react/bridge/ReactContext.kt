// Stand-in for React Native's ReactContext: the context of a React surface, with its surface id and
// the dispatcher that carries its views' events to JavaScript.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.uimanager.events.EventDispatcher

open class ReactContext(base: Context) : ContextWrapper(base) {
  @JvmField var surfaceId = -1

  val eventDispatcher = EventDispatcher()
}
