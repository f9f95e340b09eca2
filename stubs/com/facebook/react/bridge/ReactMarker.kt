// Stand-in for React Native's ReactMarker: markers logged by the host reach every listener.
package com.facebook.react.bridge

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds one constant here; React Native's enum defines many markers.
 */
enum class ReactMarkerConstants {
  CONTENT_APPEARED,
}

object ReactMarker {
  fun interface MarkerListener {
    fun logMarker(name: ReactMarkerConstants, tag: String?, instanceKey: Int)
  }

  private val listeners = CopyOnWriteArrayList<MarkerListener>()

  @JvmStatic fun addListener(listener: MarkerListener) {
    if (!listeners.contains(listener)) listeners.add(listener)
  }

  @JvmStatic fun removeListener(listener: MarkerListener) {
    listeners.remove(listener)
  }

  @JvmStatic fun logMarker(name: ReactMarkerConstants) {
    for (listener in listeners) listener.logMarker(name, null, 0)
  }
}
