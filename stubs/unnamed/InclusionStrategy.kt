// Stand-in for Compose's TextInclusionStrategy (invented name here): whether text with these
// bounds counts as inside the rectangle.
package unnamed

fun interface InclusionStrategy {
  fun isIncluded(textBounds: LayoutRect, rect: LayoutRect): Boolean
}
