// Stand-in for Compose's Canvas (invented name here) over an Android canvas.
package unnamed

class Canvas(@JvmField val nativeCanvas: android.graphics.Canvas) {
  fun save() {
    nativeCanvas.save()
  }

  fun restore() {
    nativeCanvas.restore()
  }

  fun translate(dx: Float, dy: Float) {
    nativeCanvas.translate(dx, dy)
  }

  fun scale(sx: Float, sy: Float, pivotX: Float, pivotY: Float) {
    nativeCanvas.scale(sx, sy, pivotX, pivotY)
  }

  /** op 0 keeps drawing inside the rectangle; any other op keeps it outside. */
  fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
    if (op == 0) nativeCanvas.clipRect(left, top, right, bottom) else nativeCanvas.clipOutRect(left, top, right, bottom)
  }
}
