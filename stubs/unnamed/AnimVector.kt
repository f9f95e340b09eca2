// Stand-in for Compose's AnimationVector (invented name here): a fixed number of float
// components.
package unnamed

abstract class AnimVector {
  abstract fun getSize(): Int

  abstract fun getComponent(index: Int): Float

  abstract fun setComponent(value: Float, index: Int)

  abstract fun reset()

  abstract fun newZero(): AnimVector
}
