// Stand-in for Compose's TextStyle as background measuring reads it (invented name here): the
// font size in sp.
package unnamed

class ComposeTextStyle(@JvmField val fontSizeSp: Float)
