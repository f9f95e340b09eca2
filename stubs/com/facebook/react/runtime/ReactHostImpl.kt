// Stand-ins for React Native's bridgeless host, its React instance and its inspector target: the
// host numbers itself and records each step it logs; the instance keeps which surfaces it has
// started or prerendered; the target keeps the tracing state.
package com.facebook.react.runtime

import android.util.Log
import com.facebook.react.devsupport.inspector.TracingState
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import unnamed.InstancePayload

class ReactHostImpl {
  private val id = counter.getAndIncrement()

  val states = CopyOnWriteArrayList<String>()

  fun log(method: String, message: String) {
    states += "ReactHost{$id}.$method: $message"
  }

  companion object {
    @JvmField val counter = AtomicInteger()
  }
}

class ReactInstance {
  private val started = LinkedHashSet<InstancePayload>()
  private val prerendered = LinkedHashSet<InstancePayload>()

  fun startSurface(surface: InstancePayload) {
    prerendered.remove(surface)
    started += surface
  }

  /** Prerenders a surface that is not running yet. */
  fun prerenderSurface(surface: InstancePayload) {
    if (surface !in started) prerendered += surface
  }

  fun isRunning(surface: InstancePayload) = surface in started
}

class ReactHostInspectorTarget {
  var tracingState = TracingState.DISABLED
    private set

  companion object {
    /** Records the state on the target; without one the change is only logged. */
    @JvmStatic fun onTracingStateChanged(target: ReactHostInspectorTarget?, state: TracingState, isTracing: Boolean) {
      if (target != null) target.tracingState = state else Log.d("ReactHost", "Tracing state $state, tracing: $isTracing")
    }
  }
}
