// Stand-in: steps of a data class's generated hashCode and toString as compiled code calls them
// (invented name here): each hash step adds a field's hash and multiplies.
package unnamed

object HashCombiner {
  @JvmStatic fun addBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

  @JvmStatic fun combine(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier

  @JvmStatic fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

  @JvmStatic fun startBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
    StringBuilder().append(a).append(b).append(c).append(d).append(e)

  @JvmStatic fun combine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
