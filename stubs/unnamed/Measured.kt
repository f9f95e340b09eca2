// Stand-in for Compose's Placeable (invented name here): a measured width and height, and where
// it was placed.
package unnamed

open class Measured(@JvmField val width: Int, @JvmField val height: Int) {
  @JvmField var x = 0
  @JvmField var y = 0
  @JvmField var placed = false

  open fun placeAt(x: Int, y: Int) {
    this.x = x
    this.y = y
    placed = true
  }
}
