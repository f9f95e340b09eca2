// Stand-in for Compose's MultiParagraph helpers (invented name here): which paragraph holds a
// line, an offset or a y position (outside all of them: the nearest end), and collecting the
// character boxes of a range paragraph by paragraph.
package unnamed

object ReaderTextKt {
  private fun infos(list: List<*>): List<ParagraphInfo> = list.map { it as ParagraphInfo }

  @JvmStatic fun paragraphIndexForLine(line: Int, list: List<*>): Int {
    val all = infos(list)
    val index = all.indexOfFirst { line >= it.startLine && line < it.endLine }
    return if (index >= 0) index else if (line < 0) 0 else all.size - 1
  }

  @JvmStatic fun paragraphIndexForOffset(offset: Int, list: List<*>): Int {
    val all = infos(list)
    val index = all.indexOfFirst { offset >= it.startIndex && offset < it.endIndex }
    return if (index >= 0) index else if (offset < 0) 0 else all.size - 1
  }

  @JvmStatic fun paragraphIndexForY(list: List<*>, y: Float): Int {
    val all = infos(list)
    val index = all.indexOfFirst { y >= it.top && y < it.bottom }
    return if (index >= 0) index else if (y < 0) 0 else all.size - 1
  }

  @JvmStatic fun collectBoundingBoxes(list: List<*>, range: Long, collector: BoundingBoxCollector) {
    for (info in infos(list)) {
      if (info.endIndex > TextRange.getStart(range) && info.startIndex < TextRange.getEnd(range)) collector.invoke(info)
    }
  }
}
