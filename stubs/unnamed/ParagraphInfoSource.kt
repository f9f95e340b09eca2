// Stand-in for Compose's ParagraphIntrinsicInfo (invented name here): a paragraph and where it
// lies in the whole text.
package unnamed

class ParagraphInfoSource(@JvmField val paragraph: Paragraph, @JvmField val startOffset: Int, @JvmField val endOffset: Int)
