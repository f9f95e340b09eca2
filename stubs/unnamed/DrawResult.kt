// Stand-in for Compose's DrawResult (invented name here): the block a cached draw node runs on
// each draw.
package unnamed


class DrawResult(@JvmField val block: Function1<*, *>)
