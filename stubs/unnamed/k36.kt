// Stand-in for Compose's ScrollScope known here by its R8 name: scrolls by a delta and answers
// how much was consumed.
package unnamed

fun interface k36 {
  fun scrollBy(delta: Float): Float
}
