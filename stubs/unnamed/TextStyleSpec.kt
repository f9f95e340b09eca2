// Stand-in for a Compose text style argument (invented name here): font size in sp and colour
// (packed as in DrawHelpers).
package unnamed

class TextStyleSpec(@JvmField val fontSizeSp: Float, @JvmField val color: Long)
