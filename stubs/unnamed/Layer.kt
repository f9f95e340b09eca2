// Stand-in for Compose's GraphicsLayer argument of a shadow (invented name here): where the
// shadow's owner is drawn.
package unnamed

class Layer(@JvmField val bounds: FloatRect)
