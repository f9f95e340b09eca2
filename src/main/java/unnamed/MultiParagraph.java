/*
 * Lays out a sequence of paragraphs stacked top to bottom under one set of constraints and answers
 * geometry and hit-test queries across them. The constructor walks the paragraphs in order and
 * gives each one the full width, the height still unused and the lines still allowed. For each it
 * records a ParagraphInfo with its text offsets, line range, top and bottom. Queries find the
 * owning paragraph by line, offset or y, convert to that paragraph's local coordinates, ask its
 * TextLayout, then add back the paragraph's start line, start offset or top. Painting draws each
 * paragraph and shifts the canvas down by its height.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraph {
   /**
    * Source of the paragraphs, the full annotated text and the placeholder list.
    */
   public final ParagraphIntrinsics state;
   public final int maxLines;
   /**
    * Sum of the heights of the laid-out paragraphs, including the paragraph that overflowed, if
    * any.
    */
   public final float height;
   public final int lineCount;
   /**
    * True when layout stopped early because lines ran out; paragraphs after that point get no
    * ParagraphInfo.
    */
   public final boolean overflowed;
   /**
    * One ParagraphInfo per laid-out paragraph, in text order; the query methods index into it, so
    * they need at least one entry.
    */
   public final ArrayList paragraphInfos;
   public final float maxWidth;
   /**
    * Placeholder rects in global coordinates, in placeholder order, with null where a placeholder
    * has no rect or was not laid out.
    */
   public final ArrayList placeholderBoxes;

   public MultiParagraph(ParagraphIntrinsics state, long constraints, int maxLines, int ellipsize) {
      this.state = state;
      this.maxLines = maxLines;
      // Only zero minimums are accepted; otherwise the message is passed to Preconditions.check.
      if (Constraints.getMinWidth(constraints) != 0 || Constraints.getMinHeight(constraints) != 0) {
         Preconditions.check("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
      }

      ArrayList paragraphInfos = new ArrayList<>();
      ArrayList paragraphs = (ArrayList) state.paragraphs;
      int size = paragraphs.size();
      float height = 0.0F;
      int lineCount = 0;
      boolean overflowed = false;

      for (int index = 0; index < size; ++index) {
         ParagraphInfoSource paragraphInfoSource = (ParagraphInfoSource) paragraphs.get(index);
         Paragraph paragraph = paragraphInfoSource.paragraph;
         int paragraphMaxWidth = Constraints.getMaxWidth(constraints);
         int paragraphMaxHeight;
         // Each paragraph only gets the height left over by the paragraphs above it.
         if (Constraints.isHeightBounded(constraints)) {
            // Example: a max height of 100 with 40.3 already used gives ceil 41 and leaves 59; a
            // negative remainder is clamped to 0.
            paragraphMaxHeight = Constraints.getMaxHeight(constraints) - (int) (float) Math.ceil(height);
            if (paragraphMaxHeight < 0) {
               paragraphMaxHeight = 0;
            }
         } else {
            paragraphMaxHeight = Constraints.getMaxHeight(constraints);
         }

         long paragraphConstraints = ConstraintsFactory.fromBounds(0, paragraphMaxWidth, 0, paragraphMaxHeight, 5);
         // The line budget shrinks by the lines used so far: with maxLines 5, a paragraph that
         // follows 3 lines gets 2.
         ParagraphLayout paragraphLayout = new ParagraphLayout(paragraph, this.maxLines - lineCount, ellipsize, paragraphConstraints);
         float paragraphHeight = paragraphLayout.height + height;
         TextLayout textLayout = paragraphLayout.textLayout;
         int paragraphLineCount = lineCount + textLayout.lineCount;
         // startLine and top are the running totals before this paragraph and endLine and bottom
         // the totals after it, so consecutive infos share their boundaries.
         paragraphInfos.add(
            new ParagraphInfo(paragraphLayout, paragraphInfoSource.startOffset, paragraphInfoSource.endOffset, lineCount, paragraphLineCount, height, paragraphHeight)
         );
         // Stops when the paragraph hit its line limit, or when it used up maxLines exactly while
         // more paragraphs follow. For example, with maxLines 3 and a first paragraph of 3 lines,
         // overflow is set and the rest are skipped. The lines and height of the stopping
         // paragraph still count.
         if (textLayout.didExceedMaxLines || paragraphLineCount == this.maxLines && index != ListUtils.lastIndex((ArrayList) this.state.paragraphs)) {
            overflowed = true;
            lineCount = paragraphLineCount;
            height = paragraphHeight;
            break;
         }

         lineCount = paragraphLineCount;
         height = paragraphHeight;
      }

      this.height = height;
      this.lineCount = lineCount;
      this.overflowed = overflowed;
      this.paragraphInfos = paragraphInfos;
      this.maxWidth = Constraints.getMaxWidth(constraints);
      // Placeholders are gathered in paragraph order and moved from paragraph-local to global
      // coordinates by toGlobalRect.
      ArrayList rectangles = new ArrayList<>(this.paragraphInfos.size());
      int infoCount = this.paragraphInfos.size();

      for (int index = 0; index < infoCount; ++index) {
         ParagraphInfo paragraphInfo = (ParagraphInfo) this.paragraphInfos.get(index);
         List placeholders = paragraphInfo.paragraphLayout.placeholderRects;
         ArrayList globalRects = new ArrayList<>(placeholders.size());
         int placeholderCount = placeholders.size();

         for (int i = 0; i < placeholderCount; ++i) {
            LayoutRect rect = (LayoutRect) placeholders.get(i);
            globalRects.add(rect != null ? paragraphInfo.toGlobalRect(rect) : null);
         }

         CollectionHelpers.addAll(rectangles, globalRects);
      }

      // Pad with nulls so every placeholder has an entry, even those cut off by maxLines.
      if (rectangles.size() < ((List) this.state.placeholders).size()) {
         int numNulls = ((List) this.state.placeholders).size() - rectangles.size();
         ArrayList nulls = new ArrayList<>(numNulls);

         for (int i = 0; i < numNulls; ++i) {
            nulls.add(null);
         }

         rectangles = ListExtensions.plus(rectangles, nulls);
      }

      this.placeholderBoxes = rectangles;
   }

   /**
    * save and restore bracket the per-paragraph translations, so the caller's canvas transform is
    * the same afterwards. Each paragraph draws at its own top because the canvas has already been
    * shifted by the heights of all the paragraphs above it.
    */
   public static void paint(MultiParagraph multiParagraph, Canvas canvas, long color, Shadow shadow, DrawStyle drawStyle, DrawContext drawContext) {
      canvas.save();
      ArrayList paragraphInfos = multiParagraph.paragraphInfos;
      int size = paragraphInfos.size();

      for (int i = 0; i < size; ++i) {
         ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(i);
         paragraphInfo.paragraphLayout.paint(canvas, color, shadow, drawStyle, drawContext);
         canvas.translate(0.0F, paragraphInfo.paragraphLayout.height);
      }

      canvas.restore();
   }

   public static void paintWithBrush(MultiParagraph multiParagraph, Canvas canvas, Brush brush, float alpha, Shadow shadow, DrawStyle drawStyle, DrawContext drawContext) {
      canvas.save();
      ArrayList paragraphInfos = multiParagraph.paragraphInfos;
      // A single paragraph, or a SolidColorBrush, is handed to BrushPainter.paint as a whole.
      if (paragraphInfos.size() <= 1) {
         BrushPainter.paint(multiParagraph, canvas, brush, alpha, shadow, drawStyle, drawContext);
      } else if (brush instanceof SolidColorBrush) {
         BrushPainter.paint(multiParagraph, canvas, brush, alpha, shadow, drawStyle, drawContext);
      } else {
         if (!(brush instanceof ShaderBrushHolder)) {
            Unreachable.fail();
            return;
         }

         int size = paragraphInfos.size();
         int i = 0;
         float width = 0.0F;
         float height = 0.0F;

         // The total height and the widest paragraph set the size the shader is created for; that
         // size is packed as float bits, with width in the high half and height in the low half.
         for (int index = 0; index < size; ++index) {
            ParagraphLayout paragraphLayout = ((ParagraphInfo) paragraphInfos.get(index)).paragraphLayout;
            height += paragraphLayout.height;
            width = Math.max(width, paragraphLayout.getWidth());
         }

         // One shader spans all paragraphs; its local matrix is shifted per paragraph.
         Shader shader = ((ShaderBrushHolder) brush)
               .createShader((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
         // The matrix starts as the shader's current local matrix. After each paragraph it is
         // reset to an upward translation by that paragraph's height, before the next paragraph is
         // drawn.
         Matrix matrix = new Matrix();
         shader.getLocalMatrix(matrix);
         int count = paragraphInfos.size();

         for (; i < count; ++i) {
            ParagraphLayout paragraphLayout = ((ParagraphInfo) paragraphInfos.get(i)).paragraphLayout;
            // Each paragraph gets a new ShaderBrushHolder around the same shader, so the local
            // matrix set after the previous paragraph applies.
            paragraphLayout.paintWithBrush(canvas, new ShaderBrushHolder(shader), alpha, shadow, drawStyle, drawContext);
            canvas.translate(0.0F, paragraphLayout.height);
            matrix.setTranslate(0.0F, -paragraphLayout.height);
            shader.setLocalMatrix(matrix);
         }
      }

      canvas.restore();
   }

   /**
    * The start must be below the text length, while the end may equal it. The collector shares a
    * write position that starts at 0, plus a running float, with collectBoundingBoxes, which
    * visits the paragraphs covering the range and fills the array.
    */
   public final void fillBoundingBoxes(long range, float[] array) {
      this.assertValidOffset(TextRange.getStart(range));
      this.assertValidEndOffset(TextRange.getEnd(range));
      IntHolder pos = new IntHolder();
      pos.value = 0;
      FloatRef maxBottom = new FloatRef();
      BoundingBoxCollector boundingBoxCollector = new BoundingBoxCollector(range, array, pos, maxBottom);
      ReaderTextKt.collectBoundingBoxes(this.paragraphInfos, range, boundingBoxCollector);
   }

   public final float getLineBottom(int lineIndex) {
      this.assertValidLineIndex(lineIndex);
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ReaderTextKt.paragraphIndexForLine(lineIndex, paragraphInfos));
      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      int localLineIndex = lineIndex - paragraphInfo.startLine;
      return paragraphLayout.textLayout.getLineBottom(localLineIndex) + paragraphInfo.top;
   }

   /**
    * Returns a global offset. With visibleEnd, a line ellipsized at its end stops where the
    * ellipsis starts: an ellipsis start of 7 on a line starting at local offset 20 gives 27,
    * before the paragraph's startIndex is added. Other lines go through
    * LayoutHelper.lineEndToVisibleEnd with the line's end and start.
    */
   public final int getLineEnd(int lineIndex, boolean visibleEnd) {
      this.assertValidLineIndex(lineIndex);
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ReaderTextKt.paragraphIndexForLine(lineIndex, paragraphInfos));
      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      int localLineIndex = lineIndex - paragraphInfo.startLine;
      TextLayout textLayout = paragraphLayout.textLayout;
      int lineEnd;
      if (visibleEnd) {
         Layout layout = textLayout.layout;
         ThreadLocal cache = LayoutCompat.sharedCache;
         if (layout.getEllipsisCount(localLineIndex) > 0 && textLayout.ellipsize == TextUtils.TruncateAt.END) {
            int lineStart = layout.getLineStart(localLineIndex);
            lineEnd = layout.getEllipsisStart(localLineIndex) + lineStart;
         } else {
            LayoutHelper layoutHelper = textLayout.getLayoutHelper();
            Layout helperLayout = layoutHelper.layout;
            lineEnd = layoutHelper.lineEndToVisibleEnd(helperLayout.getLineEnd(localLineIndex), helperLayout.getLineStart(localLineIndex));
         }
      } else {
         lineEnd = textLayout.getLineEnd(localLineIndex);
      }

      return lineEnd + paragraphInfo.startIndex;
   }

   /**
    * Offsets at or past the text length use the last paragraph, and negative offsets use the
    * first, so out-of-range offsets pick an edge paragraph before toLocalOffset is applied.
    */
   public final int getLineForOffset(int offset) {
      int length = this.state.annotatedText.text.length();
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(
         offset >= length
            ? ListUtils.lastIndex(paragraphInfos)
            : (offset < 0 ? 0 : ReaderTextKt.paragraphIndexForOffset(offset, paragraphInfos))
      );
      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      int localOffset = paragraphInfo.toLocalOffset(offset);
      return paragraphLayout.textLayout.getLineForOffset(localOffset) + paragraphInfo.startLine;
   }

   /**
    * An empty paragraph maps every y to its startLine. Otherwise y is made local by subtracting
    * the paragraph top, truncated to whole pixels, shifted by topPadding and clamped to the last
    * line; a layout with no lines gives the start line.
    */
   public final int getLineForVerticalPosition(float vertical) {
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ReaderTextKt.paragraphIndexForY(paragraphInfos, vertical));
      int length = paragraphInfo.endIndex - paragraphInfo.startIndex;
      int startLine = paragraphInfo.startLine;
      if (length == 0) {
         return startLine;
      }

      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      float localVertical = vertical - paragraphInfo.top;
      TextLayout textLayout = paragraphLayout.textLayout;
      int verticalPixels = (int) (localVertical - 0.0F);
      int textLineCount = textLayout.lineCount;
      int line;
      if (textLineCount <= 0) {
         line = 0;
      } else {
         line = textLayout.layout.getLineForVertical(verticalPixels - textLayout.topPadding);
         int lastLine = textLineCount - 1;
         if (line > lastLine) {
            line = lastLine;
         }
      }

      return line + startLine;
   }

   public final float getLineTop(int lineIndex) {
      this.assertValidLineIndex(lineIndex);
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ReaderTextKt.paragraphIndexForLine(lineIndex, paragraphInfos));
      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      int localLineIndex = lineIndex - paragraphInfo.startLine;
      return paragraphLayout.textLayout.getLineTop(localLineIndex) + paragraphInfo.top;
   }

   /**
    * Returns a global character offset for a point; a paragraph with empty text returns its
    * startIndex.
    */
   public final int getOffsetForPosition(long position) {
      // The position packs x in the high 32 bits and y in the low 32 bits as float bits.
      int yBits = (int) (position & 0xffffffffL);
      float y = Float.intBitsToFloat(yBits);
      ArrayList paragraphInfos = this.paragraphInfos;
      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ReaderTextKt.paragraphIndexForY(paragraphInfos, y));
      int endIndex = paragraphInfo.endIndex;
      int startIndex = paragraphInfo.startIndex;
      if (endIndex - startIndex == 0) {
         return startIndex;
      }

      ParagraphLayout paragraphLayout = paragraphInfo.paragraphLayout;
      float x = Float.intBitsToFloat((int) (position >> 32));
      float localY = Float.intBitsToFloat(yBits) - paragraphInfo.top;
      // x and the local y are packed and then unpacked again; the raw float bits pass through
      // unchanged.
      long localPosition = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(localY) & 0xffffffffL;
      TextLayout textLayout = paragraphLayout.textLayout;
      int verticalPixels = (int) (Float.intBitsToFloat((int) (0xffffffffL & localPosition)) - 0.0F);
      Layout layout = textLayout.layout;
      int lineForVertical = layout.getLineForVertical(verticalPixels - textLayout.topPadding);
      int offset;
      // A y below the paragraph's last line maps to the end of its text; otherwise x, corrected by
      // the line's horizontal padding, picks the offset on that line.
      if (lineForVertical >= textLayout.lineCount) {
         offset = layout.getText().length();
      } else {
         float horizontal = Float.intBitsToFloat((int) (localPosition >> 32));
         offset = layout.getOffsetForHorizontal(lineForVertical, textLayout.getHorizontalPadding(lineForVertical) * -1.0F + horizontal);
      }

      return offset + startIndex;
   }

   /**
    * Ranges are packed with the start in the high 32 bits and the end in the low 32. A rect whose
    * top paragraph also holds its bottom, or which starts in the last paragraph, is answered by
    * that paragraph alone. Otherwise the top and bottom paragraphs are scanned inward for the
    * first non-empty range from each side, and the result runs from the top hit's start to the
    * bottom hit's end. TextRange.Zero means no paragraph matched.
    */
   public final long getRangeForRect(LayoutRect rect, int granularity, InclusionStrategy inclusionStrategy) {
      float top = rect.top;
      ArrayList paragraphInfos = this.paragraphInfos;
      int firstIndex = ReaderTextKt.paragraphIndexForY(paragraphInfos, top);
      float firstBottom = ((ParagraphInfo) paragraphInfos.get(firstIndex)).bottom;
      float rectBottom = rect.bottom;
      if (!(firstBottom >= rectBottom) && firstIndex != ListUtils.lastIndex(paragraphInfos)) {
         int lastIndex = ReaderTextKt.paragraphIndexForY(paragraphInfos, rectBottom);
         long startRange = TextRange.Zero;
         long endRange;

         // Find the first paragraph from the top that hits the rect.
         while (true) {
            // endRange holds Zero throughout this loop and serves as the no-hit marker.
            endRange = TextRange.Zero;
            if (!TextRange.areEqual(startRange, endRange) || firstIndex > lastIndex) {
               break;
            }

            ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(firstIndex);
            startRange = paragraphInfo.toGlobalRange(
               paragraphInfo.paragraphLayout.getRangeForRect(paragraphInfo.toLocalRect(rect), granularity, inclusionStrategy), true
            );
            firstIndex++;
         }

         if (TextRange.areEqual(startRange, endRange)) {
            return endRange;
         }

         long zero;

         // Find the last paragraph from the bottom that hits the rect.
         while (true) {
            zero = TextRange.Zero;
            // firstIndex already sits past the top hit, so the upward scan never revisits it; if
            // nothing below that hit matches, the top hit alone is returned.
            if (!TextRange.areEqual(endRange, zero) || firstIndex > lastIndex) {
               break;
            }

            ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(lastIndex);
            endRange = paragraphInfo.toGlobalRange(
               paragraphInfo.paragraphLayout.getRangeForRect(paragraphInfo.toLocalRect(rect), granularity, inclusionStrategy), true
            );
            lastIndex--;
         }

         if (TextRange.areEqual(endRange, zero)) {
            return startRange;
         }

         return RangeFactory.createRange((int) (startRange >> 32), (int) (0xffffffffL & endRange));
      }

      ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(firstIndex);
      return paragraphInfo.toGlobalRange(
         paragraphInfo.paragraphLayout.getRangeForRect(paragraphInfo.toLocalRect(rect), granularity, inclusionStrategy), true
      );
   }

   /**
    * Valid start offsets run from 0 to length - 1; a value outside that range is passed to
    * Preconditions.check with the bounds in the message.
    */
   public final void assertValidOffset(int offset) {
      ParagraphIntrinsics state = this.state;
      if (!(offset >= 0 && offset < state.annotatedText.text.length())) {
         Preconditions.check("offset(" + offset + ") is out of bounds [0, " + state.annotatedText.text.length() + ")");
      }
   }

   /**
    * End offsets may also equal the text length.
    */
   public final void assertValidEndOffset(int offset) {
      ParagraphIntrinsics state = this.state;
      if (!(offset >= 0 && offset <= state.annotatedText.text.length())) {
         Preconditions.check("offset(" + offset + ") is out of bounds [0, " + state.annotatedText.text.length() + "]");
      }
   }

   /**
    * Line indexes run from 0 to lineCount - 1 and count only laid-out lines.
    */
   public final void assertValidLineIndex(int lineIndex) {
      int lineCount = this.lineCount;
      if (!(lineIndex >= 0 && lineIndex < lineCount)) {
         Preconditions.check("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ")");
      }
   }
}
