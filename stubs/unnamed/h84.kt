// Stand-in for a Compose scroll request known here by its R8 name: the distance to scroll, and
// c, set when a newer request is waiting behind this one.
package unnamed

class h84(val delta: Float) {
  @Volatile var c: Boolean = false
}
