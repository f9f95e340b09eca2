// Stand-in for Compose's MutableInteractionSource (invented name here): the interactions emitted,
// in order.
package unnamed

class InteractionSource {
  @JvmField val interactions = ArrayList<Any>()

  fun emit(interaction: Any) {
    interactions.add(interaction)
  }
}
