// Stand-in for React Native's event dispatcher: each event a view dispatches reaches every
// receiver with its surface, view, name and data.
package com.facebook.react.uimanager.events

import java.util.concurrent.CopyOnWriteArrayList
import unnamed.EventReceiver
import unnamed.ViewEvent

class EventDispatcher {
  private val receivers = CopyOnWriteArrayList<EventReceiver>()

  fun addReceiver(receiver: EventReceiver) {
    receivers += receiver
  }

  fun dispatchEvent(event: ViewEvent) {
    for (receiver in receivers) {
      receiver.receiveEvent(event.getSurfaceId(), event.getViewTag(), event.getEventName(), false, event.getEventData(), event.getCoalescingKey().toInt(), !event.canCoalesce(), 0L)
    }
  }
}
