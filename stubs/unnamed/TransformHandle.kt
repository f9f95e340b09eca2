// Stand-in for Compose's DrawTransform (invented name here); a pivot packs x and y as in
// SizeUtils.
package unnamed

interface TransformHandle {
  fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}
