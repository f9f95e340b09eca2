// Stand-in for Compose's AnimationScope (invented name here): the animated value and a way to
// stop the animation.
package unnamed

class AnimationScope(@JvmField val valueState: MutableState) {
  @JvmField var running = true

  fun cancel() {
    running = false
  }
}
