// Stand-in for Compose's CornerSize known here by its R8 name: resolves a corner to pixels for a
// packed size (see we6) and a density.
package unnamed

interface ax0 {
  fun a(size: Long, density: ba1): Float
}
