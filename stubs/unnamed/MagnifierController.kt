// Stand-in for Compose's PlatformMagnifier (invented name here); centres pack x and y as in
// SizeUtils.
package unnamed

interface MagnifierController {
  fun show(sourceCenter: Long, magnifierCenter: Long, zoom: Float)
}
