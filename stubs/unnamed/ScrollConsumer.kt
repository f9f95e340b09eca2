// Stand-in for Compose's ScrollScope (invented name here): scrolls by a delta and answers how much
// of it was consumed.
package unnamed

fun interface ScrollConsumer {
  fun consume(delta: Float): Float
}
