// Stand-in for Compose's CornerSize: resolves a corner to pixels for a packed size (see
// SizeUtils) and a density.
package unnamed

interface CornerSize {
  fun toPx(size: Long, density: Density): Float
}
