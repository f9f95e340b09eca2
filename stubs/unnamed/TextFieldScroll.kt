// Stand-ins for Compose's text layout, text field scrolling and caret steps (invented names here):
// the laid-out text (EditorComponent, Compose's TextLayoutResult), the scroller position that
// keeps the cursor in view, placing measured children, the node of a scrolling container, and the
// character and word boundaries around the cursor.
package unnamed

import java.text.BreakIterator

class EditorComponent(@JvmField val multiParagraph: MultiParagraph) {
  fun getLineTop(line: Int): Float = multiParagraph.getLineTop(line)

  fun getLineBottom(line: Int): Float = multiParagraph.getLineBottom(line)

  fun getLineEnd(line: Int): Int = multiParagraph.getLineEnd(line, false)

  fun getLineStart(line: Int): Int {
    multiParagraph.assertValidLineIndex(line)
    val info = multiParagraph.paragraphInfos[ReaderTextKt.paragraphIndexForLine(line, multiParagraph.paragraphInfos)] as ParagraphInfo
    return info.paragraphLayout.textLayout.layout.getLineStart(line - info.startLine) + info.startIndex
  }

  /** The caret at offset: a zero-width rect over its line. */
  fun getCursorRect(offset: Int): LayoutRect {
    val info = multiParagraph.paragraphInfos[ReaderTextKt.paragraphIndexForOffset(offset, multiParagraph.paragraphInfos)] as ParagraphInfo
    val layout = info.paragraphLayout.textLayout.layout
    val local = info.toLocalOffset(offset)
    val line = layout.getLineForOffset(local)
    val x = layout.getPrimaryHorizontal(local)
    return LayoutRect(x, layout.getLineTop(line) + info.top, x, layout.getLineBottom(line) + info.top)
  }
}

class LayoutResultHolder(@JvmField val value: EditorComponent?)

/** Text as shown, with the map from offsets in the original text to offsets in it. */
class TransformedText(@JvmField val text: AnnotatedText, private val offsetMap: (Int) -> Int) {
  fun originalToTransformed(offset: Int): Int = offsetMap(offset)
}

object TextScrolling {
  /** The cursor in the scroller: 2dp wide (placed from the right edge with rtl); all zero without a layout. */
  @JvmStatic fun cursorBounds(scope: PlacementScope, offset: Int, text: TransformedText, layout: EditorComponent?, rtl: Boolean, width: Int): LayoutRect {
    val rect = layout?.getCursorRect(text.originalToTransformed(offset)) ?: LayoutRect(0f, 0f, 0f, 0f)
    // Compose rounds this 2dp thickness to whole pixels, while this stub keeps the fractional
    // value.
    val thickness = 2f * scope.density
    val left = if (rtl) width - rect.left - thickness else rect.left
    return LayoutRect(left, rect.top, left + thickness, rect.bottom)
  }
}

/** A text field's vertical scroll modifier: what it reads to keep the cursor in view. */
class ScrollParams(
  @JvmField val scrollerPosition: ScrollerPosition,
  @JvmField val cursorOffset: Int,
  @JvmField val transformedText: TransformedText,
  @JvmField val layoutResultProvider: Function0<LayoutResultHolder?>,
)

/** How far a text field's content is scrolled along orientation. */
class ScrollerPosition(@JvmField val orientation: ScrollDirection, initial: Float) {
  @JvmField val offset = FloatState(initial)
  @JvmField var maximum = 0f

  /** Scrolls as little as keeps the cursor inside a container showing containerSize of contentSize. */
  fun update(orientation: ScrollDirection, cursor: LayoutRect, containerSize: Int, contentSize: Int) {
    maximum = maxOf(contentSize - containerSize, 0).toFloat()
    val vertical = orientation == ScrollDirection.Vertical
    val start = if (vertical) cursor.top else cursor.left
    val end = if (vertical) cursor.bottom else cursor.right
    var value = offset.getFloatValue()
    // This stub moves the offset on every update, while Compose's scroller does so only when the
    // cursor rect changed since the last update.
    if (end > value + containerSize) value = end - containerSize else if (start < value) value = start
    offset.setFloatValue(value.coerceIn(0f, maximum))
  }
}

/** A measured child (Compose's Placeable): its size, and where and how it was placed. */
class MeasureParams(@JvmField val width: Int, @JvmField val height: Int) {
  @JvmField var x = 0
  @JvmField var y = 0
  @JvmField var layerBlock: Function1<*, *>? = null
  @JvmField var inMotionFrame = false
}

/** Places measured children in a parent parentWidth wide, mirroring x when right to left. */
class PlacementScope(@JvmField val parentWidth: Int, @JvmField val layoutDirection: Direction, @JvmField val density: Float) {
  /** Set while placing a child that moves with its parent's scroll. */
  @JvmField var motionFramePlacement = false

  companion object {
    @JvmStatic fun placeRelative(scope: PlacementScope, child: MeasureParams, x: Int, y: Int) {
      child.x = if (scope.layoutDirection == Direction.Rtl) scope.parentWidth - child.width - x else x
      child.y = y
      child.inMotionFrame = scope.motionFramePlacement
    }

    /** As placeRelative, drawn in a layer that layerBlock sets up; bit 8 of defaults gives the default layer. */
    @JvmStatic fun placeWithLayer(scope: PlacementScope, child: MeasureParams, x: Int, y: Int, layerBlock: Function1<*, *>?, defaults: Int) {
      placeRelative(scope, child, x, y)
      child.layerBlock = if (defaults and 8 != 0) null else layerBlock
    }
  }
}

/** The node of a scrolling container: its content moves by the scroll amount. */
class ScrollLayoutNode(@JvmField val scrollState: ScrollerState, @JvmField val vertical: Boolean)

/** How far a container is scrolled, in pixels. */
class ScrollerState(initial: Int) {
  @JvmField val value = IntState(initial)
}

class IntState(value: Int) : MutableState(value, StructuralEqualityPolicy) {
  fun getIntValue(): Int = getValue() as Int
}

/** A text field's text and selection (a TextRange), with the boundaries around the selection's end; null where there is none. */
class TextFieldSelection(@JvmField val annotatedText: AnnotatedText, @JvmField val selection: Long) {
  private fun step(breaks: BreakIterator, forward: Boolean): Int? {
    val text = annotatedText.text
    breaks.setText(text)
    val cursor = TextRange.getEnd(selection).coerceIn(0, text.length)
    val next = if (forward) breaks.following(cursor) else breaks.preceding(cursor)
    return if (next == BreakIterator.DONE) null else next
  }

  fun getPreviousBoundary(): Int? = step(BreakIterator.getCharacterInstance(), false)

  fun getNextBoundary(): Int? = step(BreakIterator.getCharacterInstance(), true)

  fun getPreviousWordBoundary(): Int? = step(BreakIterator.getWordInstance(), false)

  fun getNextWordBoundary(): Int? = step(BreakIterator.getWordInstance(), true)
}

/** Finds where an emoji starts. */
interface EmojiLookup {
  /** The start of the emoji that offset is in, or -1 when offset is not in an emoji. */
  fun getEmojiStart(text: CharSequence, offset: Int): Int
}

object TextNavigation {
  private val emoji = object : EmojiLookup {
    override fun getEmojiStart(text: CharSequence, offset: Int): Int {
      if (offset !in text.indices) return -1
      val breaks = BreakIterator.getCharacterInstance().apply { setText(text.toString()) }
      val start = if (breaks.isBoundary(offset)) offset else breaks.preceding(offset)
      return if (Character.getType(Character.codePointAt(text, start)) == Character.OTHER_SYMBOL.toInt()) start else -1
    }
  }

  /** Emoji lookup over the platform's grapheme clusters. */
  @JvmStatic fun getEmojiLookup(): EmojiLookup? = emoji

  /** Where the character after index ends, or -1 at the end of the text. */
  @JvmStatic fun getNextCharIndex(index: Int, text: String): Int {
    val breaks = BreakIterator.getCharacterInstance().apply { setText(text) }
    return if (index >= text.length) -1 else breaks.following(index)
  }
}

/** How many characters before and after the cursor an edit covers. */
data class OffsetPair(@JvmField val before: Int, @JvmField val after: Int)
