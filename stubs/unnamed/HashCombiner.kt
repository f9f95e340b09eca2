// Stand-in: steps of a data class's generated hashCode as compiled code calls them (invented
// name here): each adds a field's hash and multiplies.
package unnamed

object HashCombiner {
  @JvmStatic fun addBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

  @JvmStatic fun combine(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier
}
