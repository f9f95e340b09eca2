// Stand-in for the text that Compose measures in the background (invented name here).
package unnamed

class TextSpec(@JvmField val text: String)
