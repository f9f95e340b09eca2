// Stand-in for Compose's Path (invented name here) over an Android path.
package unnamed

class PathData(@JvmField val path: android.graphics.Path)
