// Stand-in for a Compose scroll request: the distance to scroll, and hasNewerRequest, set when a
// newer request is waiting behind this one.
package unnamed

class ScrollRequest(val delta: Float) {
  @Volatile var hasNewerRequest: Boolean = false
}
