// Stand-in for Compose's vector group (invented name here): paths with their looks, drawn in
// order.
package unnamed

class VectorGroup(@JvmField val children: List<Pair<PathData, PathStyle>>)
