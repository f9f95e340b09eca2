// Stand-in for Compose's AnnotatedString (invented name here): its plain text.
package unnamed

class AnnotatedText(@JvmField val text: String)
