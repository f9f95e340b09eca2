// Stand-in for Expo's view event callback: what a view's event property gives; calling it sends
// the payload as that event.
package expo.modules.kotlin.viewevent

fun interface ViewEventCallback<in T> {
  operator fun invoke(payload: T)
}
