// Stand-in for the generated builder of TextStyle: merging copies the fields the other style sets.
package unnamed

class TextStyleBuilder {
  internal var bitField = 0
  internal var flags = 0
  internal var fontName = ""
  internal var unknownFields = ByteString.EMPTY

  fun mergeStyle(other: TextStyle): TextStyleBuilder {
    if (other === TextStyle.defaultInstance) return this
    if (other.bitField and 1 != 0) {
      flags = other.flags
      bitField = bitField or 1
    }
    if (other.bitField and 2 != 0) {
      fontName = other.fontName
      bitField = bitField or 2
    }
    unknownFields = unknownFields.concat(other.unknownFields)
    return this
  }

  /** The style built, even when its required field is not set. */
  fun buildPartial(): TextStyle = TextStyle(this)
}
