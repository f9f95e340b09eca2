// Stand-in for React Native's default event types (invented name here): bubbling events with the
// prop names of their bubble and capture phases, and direct events with their registration name.
package unnamed

object EventTypeConstants {
  private fun prop(event: String) = "on" + event.removePrefix("top")

  @JvmField val BUBBLING_EVENT_TYPES: Map<String, Any> =
    listOf("topChange", "topSelect", "topTouchStart", "topTouchMove", "topTouchEnd", "topTouchCancel").associateWith {
      mapOf("phasedRegistrationNames" to mapOf("bubbled" to prop(it), "captured" to prop(it) + "Capture"))
    }

  @JvmField val DIRECT_EVENT_TYPES: Map<String, Any> =
    listOf("topLayout", "topScroll", "topContentSizeChange", "topLoadingError", "topLoadingFinish", "topLoadingStart").associateWith {
      mapOf("registrationName" to prop(it))
    }
}
