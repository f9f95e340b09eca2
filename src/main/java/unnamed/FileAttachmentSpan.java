/*
 * Draws one editor block in place of its span's text: a tapered wavy horizontal rule, an image or
 * video card with its bitmap or a placeholder, or a file card with an icon, type badge, name and
 * size. getSize claims the host's whole content width, and draw paints into it using scratch
 * paths, paints, rects and a matrix held by the shared SpanPainter. Each draw resets or overwrites
 * those objects, and settings one draw leaves behind carry into the next. The span finds its own
 * start through getSpanStart and compares it with the editor's selection start to decide whether
 * to paint the selected look. Bitmaps come from the editor's FileCache, and only when the entry
 * reports READY and the memory cache holds them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.text.style.UpdateLayout;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class FileAttachmentSpan extends ReplacementSpan implements UpdateLayout {
    /**
     * Its kind chooses between the rule branch and the media branch, and its media supplies the
     * file key, type, name and size; the rule branch never reads media.
     */
    public final Block model;
    /**
     * Read only by getSize for the width; draw reaches the editor through the painter's editor
     * field instead.
     */
    public final RichEditor host;
    /**
     * Source of the reused drawing objects and of computeBlockRect and computeBadgeRect.
     */
    public final SpanPainter renderer;

    public FileAttachmentSpan(Block block, RichEditor host, SpanPainter renderer) {
        super();
        this.model = block;
        this.host = host;
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // When text is not Spanned the passed start is used instead; this position keys the
        // selection check, the hiddenPs check, the rule's wave phase and the RTL lookup.
        Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
        int spanStart = spanned != null ? spanned.getSpanStart(this) : start;
        float lineTop = top;
        float lineBottom = bottom;
        SpanPainter spanPainter = this.renderer;
        Path path = spanPainter.path;
        Paint paint2 = spanPainter.fillPaint;
        RectF rectF = spanPainter.rect;
        Paint paint3 = spanPainter.strokePaint;
        Block block = this.model;
        RichEditor richEditor = spanPainter.editor;
        FontManager look = richEditor.getLook();
        // The block counts as selected only when the caret sits exactly at the span's start, not
        // anywhere inside it.
        boolean isTap = richEditor.getSelectionStart() == spanStart;
        if (block.kind == BlockType.RULE) {
            // Horizontal rule drawn as a thin wavy stroke that tapers at both ends
            float density = richEditor.getDensity();
            float contentWidth = richEditor.getContentWidth();
            float centerY = (lineTop + lineBottom) / 2.0f;
            // The integer math runs before the division, giving each rule a stable phase from its
            // position; spanStart 3 gives 111 % 100 = 11, so 0.11 × 6.2832 ≈ 0.69 rad.
            float phase = spanStart * 37 % 100 / 100.0f * 6.2832f;
            float amplitude = density * 1.1f;
            float thickness = density * 1.5f;
            Path path2 = spanPainter.rulePath;
            path2.reset();
            float minHalf = density * 0.04f;
            float halfThickness = thickness / 2.0f;
            // The top edge is traced left to right through 57 samples (i = 0..56), each placed at
            // fraction k of the content width.
            for (int i = 0; i <= 56; i++) {
                float k = i / 56.0f;
                float px = contentWidth * k + x;
                float py = SpanPainter.waveOffset(amplitude, phase, k) + centerY;
                // Half thickness follows sin(πk)^0.6, so it is full (0.75 × density) at k = 0.5
                // and shrinks toward the ends, where the minHalf floor keeps the ribbon from
                // collapsing to zero width.
                float half = Math.max(minHalf, (float) Math.pow(Math.sin(k * 3.141592653589793), 0.6) * halfThickness);
                if (i == 0) {
                    path2.moveTo(px, py - half);
                } else {
                    path2.lineTo(px, py - half);
                }
            }
            // The bottom edge is walked back right to left with the same wave offset, so closing
            // the path yields one filled ribbon instead of a line.
            for (int i = 56; -1 < i; i--) {
                float k2 = i / 56.0f;
                float py = SpanPainter.waveOffset(amplitude, phase, k2) + centerY;
                float half = Math.max(minHalf, (float) Math.pow(Math.sin(k2 * 3.141592653589793), 0.6) * halfThickness);
                path2.lineTo(contentWidth * k2 + x, half + py);
            }
            path2.close();
            // The selected band, 24 × density tall, and its outline are drawn before the ribbon so
            // the ribbon stays on top.
            if (isTap) {
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(ColorUtils.withAlpha(0.08f, look.accentColor));
                rectF.set(x + density, centerY - (12.0f * density), (x + contentWidth) - density, centerY + (12.0f * density));
                canvas.drawRoundRect(rectF, 8.0f * density, 8.0f * density, paint2);
                int ringColor = ColorUtils.withAlpha(0.5f, look.accentColor);
                paint3.setColor(ringColor);
                paint3.setStrokeWidth(thickness);
                canvas.drawRoundRect(rectF, 8.0f * density, 8.0f * density, paint3);
            }
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(isTap ? look.accentColor : look.borderColor);
            canvas.drawPath(path2, paint2);
            return;
        }
        CellContent cellContent = block.media;
        // A non-rule block without media draws nothing; this return comes before canvas.save, so
        // save and restore stay balanced.
        if (cellContent == null) {
            return;
        }
        String entryKey = cellContent.name;
        canvas.save();
        // The origin moves to x so computeBlockRect can work in span-local coordinates; restore at
        // the end undoes it.
        canvas.translate(x, 0.0f);
        spanPainter.computeBlockRect(block, spanStart, lineTop, rectF);
        // A copy is kept because rectF is reused below for the placeholder frame.
        RectF card = new RectF(rectF);
        if (cellContent.isImage() || cellContent.isVideo()) {
            // When hiddenPs equals this span's start, the image or video card is skipped entirely,
            // while the canvas is still restored.
            if (richEditor.hiddenPs != spanStart) {
                float radius = richEditor.getDensity() * 10.0f;
                FileCache store = richEditor.getStore();
                String type = cellContent.type;
                CacheEntry loadEntry = store.loadEntry(entryKey, type);
                // A READY entry can still miss in memoryCache, and a null bitmap then falls
                // through to the placeholder.
                Bitmap bitmap = (loadEntry != null ? loadEntry.state : null) == LoadState.READY ? richEditor.getStore().memoryCache.get(entryKey) : null;
                if (bitmap != null) {
                    Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    // Center-crop: the larger ratio makes the bitmap cover the card. For a 300×200
                    // card and a 600×600 bitmap, the ratios are 0.5 and 0.33, so zoom is 0.5, the
                    // image becomes 300×300 and is shifted up 50, and the rounded rect clips the
                    // overflow.
                    float zoom = Math.max(card.width() / bitmap.getWidth(), card.height() / bitmap.getHeight());
                    Matrix matrix = spanPainter.matrix;
                    matrix.reset();
                    matrix.setScale(zoom, zoom);
                    matrix.postTranslate((card.width() - bitmap.getWidth() * zoom) / 2.0f + card.left, (card.height() - bitmap.getHeight() * zoom) / 2.0f + card.top);
                    shader.setLocalMatrix(matrix);
                    Paint shaderPaint = spanPainter.shaderPaint;
                    shaderPaint.setShader(shader);
                    canvas.drawRoundRect(card, radius, radius, shaderPaint);
                    // Clearing the shader stops the shared paint from keeping this bitmap for
                    // later draws.
                    shaderPaint.setShader(null);
                } else {
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setColor(ColorUtils.withAlpha(0.06f, look.accentColor));
                    canvas.drawRoundRect(card, radius, radius, paint2);
                    boolean isVideo = cellContent.isVideo();
                    float density3 = richEditor.getDensity();
                    // The icon size is at most 36 dp and at most half the card's shorter side; at
                    // density 2 on a 400×120 card that is min(72, 60) = 60.
                    float min = Math.min(36.0f * density3, Math.min(card.width(), card.height()) * 0.5f);
                    float cx = card.centerX();
                    float cy = card.centerY();
                    paint3.setColor(look.borderColor);
                    paint3.setStrokeWidth(density3 * 1.75f);
                    float hh = min / 2.0f;
                    float cardH = 0.38f * min;
                    float frameBottom = cy + cardH;
                    // The frame is min wide and 0.76 × min tall, centered on the card.
                    rectF.set(cx - hh, cy - cardH, hh + cx, frameBottom);
                    canvas.drawRoundRect(rectF, 5.0f * density3, 5.0f * density3, paint3);
                    if (!isVideo) {
                        // Picture placeholder: sun and mountain outline
                        paint2.setStyle(Paint.Style.FILL);
                        paint2.setColor(look.borderColor);
                        float sunOffset = 0.1f * min;
                        canvas.drawCircle(cx - 0.17f * min, cy - sunOffset, 0.07f * min, paint2);
                        path.reset();
                        float halfW = 0.5f * min;
                        float bx = 3.0f * density3;
                        float by = frameBottom - bx;
                        path.moveTo(cx - halfW + bx, by);
                        path.lineTo(cx - 0.12f * min, min * 0.05f + cy);
                        path.lineTo(0.08f * min + cx, 0.24f * min + cy);
                        path.lineTo(0.2f * min + cx, cy + sunOffset);
                        path.lineTo(cx + halfW - bx, by);
                        canvas.drawPath(path, paint3);
                    }
                }
                if (cellContent.isVideo()) {
                    // Play badge
                    float density4 = richEditor.getDensity();
                    RectF chip = new RectF();
                    spanPainter.computeBadgeRect(card, chip);
                    paint2.setStyle(Paint.Style.FILL);
                    // The badge background is drawn first, then the triangle in another color on
                    // top.
                    paint2.setColor(-1945104366);
                    canvas.drawRoundRect(chip, 12.0f * density4, 12.0f * density4, paint2);
                    paint2.setColor(-1);
                    path.reset();
                    float halfA = 7.5f * density4;
                    float triangleSize = density4 * 6.8f;
                    float chipCenterX = chip.centerX();
                    // The triangle's back edge sits 0.4 × size left of the chip center and its tip
                    // 0.9 × size right, with a height of 2 × halfA.
                    float backOffset = 0.4f * triangleSize * 1.0f;
                    path.moveTo(chipCenterX - backOffset, chip.centerY() - halfA);
                    path.lineTo(
                            triangleSize * 0.9f * 1.0f + chip.centerX(),
                            chip.centerY()
                    );
                    path.lineTo(
                            chip.centerX() - backOffset,
                            chip.centerY() + halfA
                    );
                    path.close();
                    canvas.drawPath(path, paint2);
                }
            }
        } else {
            TextPaint textPaint = spanPainter.textPaint;
            float density5 = richEditor.getDensity();
            // In RTL the tile moves to the card's right edge and both text lines are right-aligned
            // against bodyRight.
            boolean isRtl = richEditor.isRtlAt(spanStart);
            FileCache store = richEditor.getStore();
            Long fileSize = cellContent.fileSize;
            String fileName = cellContent.fileName;
            CacheEntry entry = store.loadEntry(entryKey, "file");
            boolean isReady = (entry != null ? entry.state : null) == LoadState.READY;
            // Files whose entry is not READY are drawn at 55% strength throughout the card.
            float alpha = isReady ? 1.0f : 0.55f;
            float radius = density5 * 12.0f;
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(ColorUtils.withAlpha(alpha * 0.05f, look.accentColor));
            canvas.drawRoundRect(card, radius, radius, paint2);
            paint3.setColor(ColorUtils.withAlpha(alpha, look.hairlineColor));
            paint3.setStrokeWidth(1.0f);
            canvas.drawRoundRect(card, radius, radius, paint3);
            float tileSize = 40.0f * density5;
            // The tile is inset by the corner radius from the card's leading edge.
            float startX = isRtl ? (card.right - radius) - tileSize : card.left + radius;
            float halfTile = tileSize / 2.0f;
            RectF tile = new RectF(startX, card.centerY() - halfTile, startX + tileSize, card.centerY() + halfTile);
            paint2.setColor(ColorUtils.withAlpha(0.08f * alpha, look.accentColor));
            float tileRadius = 10.0f * density5;
            canvas.drawRoundRect(tile, tileRadius, tileRadius, paint2);
            // The extension is taken after the last dot of the file name, or of the key when the
            // name is null, and is lower-cased with Locale.ROOT so device locale rules do not
            // change matching; a name without a dot gives the empty default.
            String lower = StringExtensions.substringAfterLast(fileName == null ? entryKey : fileName, '.', "").toLowerCase(Locale.ROOT);
            String badge;
            switch (lower) {
                case "doc":
                case "docx":
                case "odt":
                case "rtf":
                case "pages":
                    badge = "DOC";
                    break;
                case "aac":
                case "m4a":
                case "mp3":
                case "ogg":
                case "wav":
                case "flac":
                    badge = "AUD";
                    break;
                case "md":
                case "txt":
                    badge = "TXT";
                    break;
                case "7z":
                case "gz":
                case "rar":
                case "tar":
                case "zip":
                    badge = "ZIP";
                    break;
                case "numbers":
                case "csv":
                case "ods":
                case "xls":
                case "xlsx":
                    badge = "XLS";
                    break;
                case "key":
                case "odp":
                case "ppt":
                case "pptx":
                    badge = "PPT";
                    break;
                case "pdf":
                    badge = "PDF";
                    break;
                default:
                    // An empty badge makes the icon show two text lines instead of a label.
                    badge = "";
                    break;
            }
            // Document icon with a folded corner
            float density6 = richEditor.getDensity();
            float iconWidth = density6 * 15.0f;
            float iconHeight = density6 * 19.0f;
            float iconLeft = tile.centerX() - iconWidth / 2.0f;
            float iconTop = tile.centerY() - iconHeight / 2.0f;
            float fold = 5.0f * density6;
            paint3.setColor(ColorUtils.withAlpha(alpha, look.mutedColor));
            paint3.setStrokeWidth(density6 * 1.75f);
            path.reset();
            float corner = 2.0f * density6;
            path.moveTo(iconLeft, iconTop + corner);
            float cornerX = iconLeft + corner;
            path.quadTo(iconLeft, iconTop, cornerX, iconTop);
            float iconRight = iconWidth + iconLeft;
            float foldX = iconRight - fold;
            path.lineTo(foldX, iconTop);
            float foldY = iconTop + fold;
            path.lineTo(iconRight, foldY);
            float iconBottom = iconTop + iconHeight;
            float bottomCornerY = iconBottom - corner;
            path.lineTo(iconRight, bottomCornerY);
            path.quadTo(iconRight, iconBottom, iconRight - corner, iconBottom);
            path.lineTo(cornerX, iconBottom);
            path.quadTo(iconLeft, iconBottom, iconLeft, bottomCornerY);
            path.close();
            canvas.drawPath(path, paint3);
            path.reset();
            path.moveTo(foldX, iconTop);
            path.lineTo(foldX, foldY);
            path.lineTo(iconRight, foldY);
            canvas.drawPath(path, paint3);
            if (badge.length() > 0) {
                // The fake bold is turned off because the shared paint may still have it on from
                // an earlier draw.
                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                textPaint.setFakeBoldText(false);
                textPaint.setTextSize(density6 * 5.6f);
                textPaint.setColor(ColorUtils.withAlpha(alpha, look.mutedColor));
                float labelWidth = textPaint.measureText(badge);
                // The label is centered on the tile with its baseline 4.2 dp above the icon's
                // bottom.
                canvas.drawText(badge, tile.centerX() - labelWidth / 2.0f, iconBottom - density6 * 4.2f, textPaint);
            } else {
                paint3.setStrokeWidth(density6 * 1.25f);
                float inset = density6 * 3.5f;
                float line1Y = 0.58f * iconHeight + iconTop;
                float lineStart = iconLeft + inset;
                canvas.drawLine(lineStart, line1Y, iconRight - inset, line1Y, paint3);
                float line2Y = iconHeight * 0.78f + iconTop;
                canvas.drawLine(lineStart, line2Y, iconRight - density6 * 6.0f, line2Y, paint3);
            }
            float bodyLeft = isRtl ? card.left + radius : tile.right + tileRadius;
            float bodyRight = isRtl ? tile.left - tileRadius : card.right - radius;
            // The floor of 1 keeps ellipsize from getting a zero or negative width when the tile
            // crowds out the body.
            float maxWidth = Math.max(1.0f, bodyRight - bodyLeft);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            textPaint.setTextSize(density5 * 15.0f);
            textPaint.setFakeBoldText(true);
            textPaint.setColor(ColorUtils.withAlpha(alpha, look.accentColor));
            // Middle truncation keeps both the start of the name and its extension visible.
            String name = TextUtils.ellipsize(fileName == null ? entryKey : fileName, textPaint, maxWidth, TextUtils.TruncateAt.MIDDLE).toString();
            float nameWidth = textPaint.measureText(name);
            boolean showSize = isReady && fileSize != null;
            // Name and size baselines at density 2 with a size shown: the name is drawn at centerY
            // − 38 + 24 (radius) = centerY − 14, and the size at centerY − 38 + 62 = centerY + 24.
            float nameBaseline = card.centerY() - (showSize ? 19.0f : 6.0f) * density5;
            canvas.drawText(name, isRtl ? bodyRight - nameWidth : bodyLeft, nameBaseline + radius, textPaint);
            // Fake bold is switched off right after the name so the size line and later draws
            // through this paint are not emboldened.
            textPaint.setFakeBoldText(false);
            if (showSize) {
                textPaint.setTextSize(12.5f * density5);
                textPaint.setColor(look.borderColor);
                long longValue = fileSize != null ? fileSize.longValue() : 0L;
                Locale fmtLoc = richEditor.getLocale();
                // The Arabic flag is passed to unitLabel together with the unit.
                boolean arabic = ObjectUtils.areEqual(fmtLoc.getLanguage(), "ar");
                Locale locale = fmtLoc;
                List units = CollectionUtils.asList(new String[]{"B", "KB", "MB", "GB", "TB"});
                // Scale by 1000 until the value fits the largest matching unit
                double scaled = longValue;
                int scaledIdx = 0;
                // Decimal steps of 1000 stop below 1000 or at TB; for example, 1,536,000 bytes →
                // 1536 KB → 1.536 MB, giving index 2.
                for (; scaled >= 1000.0 && scaledIdx < units.size() - 1; scaled /= 1000.0, scaledIdx++) {}
                NumberFormat display = NumberFormat.getNumberInstance(locale);
                // Only units above bytes with values under 100 get one fraction digit, so 1.536 MB
                // shows as 1.5 MB and 250.4 KB as 250 KB, with separators following the editor's
                // locale.
                display.setMaximumFractionDigits(scaledIdx != 0 && !(scaled >= 100.0) ? 1 : 0);
                display.setMinimumFractionDigits(0);
                String formatted = display.format(scaled);
                String size = formatted + " " + AccessibilityText.unitLabel((String) units.get(scaledIdx), arabic);
                float sizeWidth = textPaint.measureText(size);
                canvas.drawText(size, isRtl ? bodyRight - sizeWidth : bodyLeft, 31.0f * density5 + nameBaseline, textPaint);
            }
        }
        // Only file cards get the focus ring; rules have already returned, and image and video
        // cards are left without one.
        if (isTap && !cellContent.isImage() && !cellContent.isVideo()) {
            float density8 = richEditor.getDensity();
            paint3.setColor(look.accentColor);
            paint3.setStrokeWidth(density8 * 2.0f);
            RectF ring = new RectF(card);
            ring.inset(density8 * 1.0f, density8 * 1.0f);
            // The ring is inset 1 dp and uses an 11 dp radius so it stays inside the card's 12 dp
            // corners.
            canvas.drawRoundRect(ring, density8 * 11.0f, density8 * 11.0f, paint3);
        }
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the floored content width, at least 1; fm is left unchanged, so the span
        // does not alter the line's font metrics.
        return Math.max(1, (int) Math.floor(this.host.getContentWidth()));
    }
}
