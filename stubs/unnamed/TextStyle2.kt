// Stand-in for Compose's TextStyle as background measuring reads it (invented name here): the
// font size in sp.
package unnamed

class TextStyle2(@JvmField val fontSizeSp: Float)
