// Stand-in for an effect of a given radius in pixels (invented name here).
package unnamed

class RadiusEffect(@JvmField val radius: Int) : ItemView {
  override fun equals(other: Any?): Boolean = other is RadiusEffect && other.radius == radius

  override fun hashCode(): Int = radius

  override fun toString(): String = "RadiusEffect(radius=$radius)"
}
