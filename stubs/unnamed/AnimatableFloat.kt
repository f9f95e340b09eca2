// Stand-in for Compose's Animatable of a float (invented name here): a value that an animation
// loop moves.
package unnamed

class AnimatableFloat(@JvmField var value: Float) {
  fun current(): Float = value

  fun snapTo(target: Float) {
    value = target
  }
}
