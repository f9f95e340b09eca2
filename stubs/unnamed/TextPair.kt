// Stand-in for a widget-layout library's text value (invented names here): a string and its style,
// either of which may be unset.
package unnamed

interface StyleRef

class TextPair(@JvmField val value: String?, @JvmField val style: StyleRef?)

/** A duration as the library packs it in a Long. */
class DurationValue(@JvmField val value: Long)
