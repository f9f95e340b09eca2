// Stand-in for Compose's Animatable(...) factory (invented name here).
package unnamed

object AnimatableFactory {
  @JvmStatic fun create(initial: Float): AnimatableFloat = AnimatableFloat(initial)
}
