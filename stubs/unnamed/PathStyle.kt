// Stand-in for the look of a drawn Compose path (invented name here): a colour (packed as in
// DrawHelpers) with fill or stroke.
package unnamed

class PathStyle(@JvmField val color: Long, strokeWidth: Float) : DrawStyle(strokeWidth)
