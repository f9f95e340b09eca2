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
import java.util.Map;

/**
 * Span that replaces its text range with a drawn block: a wavy rule, an image or video card, or a
 * file card. It always claims the full content width, so it occupies the line by itself.
 */
public final class FileAttachmentSpan extends ReplacementSpan implements UpdateLayout {
    public final Block model;
    public final RichEditor host;
    public final SpanPainter renderer;

    public FileAttachmentSpan(Block block, RichEditor host, SpanPainter renderer) {
        super();
        this.model = block;
        this.host = host;
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
        // Uses the span's own start in the text when available, so the position matches what the
        // selection and layout code compare against, not just the drawn run's start.
        int start2 = spanned != null ? spanned.getSpanStart(this) : start;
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
        // A block counts as selected only when the selection start sits exactly on the span start.
        boolean isTap = richEditor.getSelectionStart() == start2;
        if (block.kind == BlockType.RULE) {
            // Horizontal rule drawn as a thin wavy stroke that tapers at both ends
            float density = richEditor.getDensity();
            float contentWidth = richEditor.getContentWidth();
            float f2 = (lineTop + lineBottom) / 2.0f;
            // Phase of the wave comes from the span position, so different rules look different
            // but each one stays stable across redraws. Example: start 5 gives 185 % 100 = 85, so
            // 0.85 * 2π ≈ 5.34 radians.
            float f3 = start2 * 37 % 100 / 100.0f * 6.2832f;
            float f4 = density * 1.1f;
            float f5 = density * 1.5f;
            Path path2 = spanPainter.rulePath;
            path2.reset();
            // Minimum half thickness, so the tapered ends never collapse to zero width.
            float n = density * 0.04f;
            float f12 = f5 / 2.0f;
            // Upper edge: 57 samples from k = 0 to 1, offset up by a half thickness of sin(πk)^0.6
            // scaled to half the stroke width. It is widest in the middle and thin at both ends.
            for (int i2 = 0; i2 <= 56; i2++) {
                float k = i2 / 56.0f;
                float f8 = contentWidth * k + x;
                float f10 = SpanPainter.waveOffset(f4, f3, k) + f2;
                float max = Math.max(n, (float) Math.pow(Math.sin(k * 3.141592653589793), 0.6) * f12);
                if (i2 == 0) {
                    path2.moveTo(f8, f10 - max);
                } else {
                    path2.lineTo(f8, f10 - max);
                }
            }
            // Lower edge walks back from k = 1 to 0 with the same offsets mirrored, so the closed
            // path forms one filled ribbon and not a stroked line.
            for (int i4 = 56; -1 < i4; i4--) {
                float k2 = i4 / 56.0f;
                float f13 = SpanPainter.waveOffset(f4, f3, k2) + f2;
                float max2 = Math.max(n, (float) Math.pow(Math.sin(k2 * 3.141592653589793), 0.6) * f12);
                path2.lineTo(contentWidth * k2 + x, max2 + f13);
            }
            path2.close();
            if (isTap) {
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(ColorUtils.withAlpha(0.08f, look.accentColor));
                // Selection highlight is a 24 dp tall rounded band centred on the rule, inset by 1
                // dp on each side.
                rectF.set(x + density, f2 - (12.0f * density), (x + contentWidth) - density, f2 + (12.0f * density));
                canvas.drawRoundRect(rectF, 8.0f * density, 8.0f * density, paint2);
                int withAlpha = ColorUtils.withAlpha(0.5f, look.accentColor);
                Paint paint4 = paint3;
                paint4.setColor(withAlpha);
                paint4.setStrokeWidth(f5);
                canvas.drawRoundRect(rectF, 8.0f * density, 8.0f * density, paint4);
            }
            // Fill style is set again here because the unselected path skips the highlight branch
            // above.
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(isTap ? look.accentColor : look.borderColor);
            canvas.drawPath(path2, paint2);
            return;
        }
        CellContent cellContent = block.media;
        // A non-rule block without content draws nothing.
        if (cellContent == null) {
            return;
        }
        String entryKey = cellContent.name;
        // Everything below draws in coordinates relative to x. The save is paired with the restore
        // at the end, so every later branch must reach it without returning early.
        canvas.save();
        canvas.translate(x, 0.0f);
        spanPainter.computeBlockRect(block, start2, lineTop, rectF);
        // Card is a separate copy because rectF is reused as scratch space for the placeholder
        // frame below.
        RectF card = new RectF(rectF);
        if (cellContent.isImage() || cellContent.isVideo()) {
            // The block at hiddenPs is not drawn at all. Only the selection ring further down can
            // still appear, and only for files.
            if (richEditor.hiddenPs != start2) {
                float radius = richEditor.getDensity() * 10.0f;
                FileCache store = richEditor.getStore();
                String loc = cellContent.location;
                CacheEntry loadEntry = store.loadEntry(entryKey, loc);
                // Bitmap is only read once the cache reports the entry as READY. Any other state
                // shows the placeholder.
                Bitmap bitmap = (loadEntry != null ? loadEntry.state : null) == LoadState.READY ? richEditor.getStore().memoryCache.get(entryKey) : null;
                if (bitmap != null) {
                    Shader withShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    // Center-crop: the larger of the two scale factors covers the card on both
                    // axes, and the overflow is split evenly. Example: a 200×100 card with a
                    // 100×100 bitmap gives zoom 2, a 200×200 image, and a -50 vertical shift.
                    float zoom = Math.max(card.width() / bitmap.getWidth(), card.height() / bitmap.getHeight());
                    Matrix matrix = spanPainter.matrix;
                    matrix.reset();
                    matrix.setScale(zoom, zoom);
                    matrix.postTranslate((card.width() - bitmap.getWidth() * zoom) / 2.0f + card.left, (card.height() - bitmap.getHeight() * zoom) / 2.0f + card.top);
                    withShader.setLocalMatrix(matrix);
                    Paint paint5 = spanPainter.shaderPaint;
                    paint5.setShader(withShader);
                    canvas.drawRoundRect(card, radius, radius, paint5);
                    // Shader is cleared so the shared paint does not keep a reference to the
                    // bitmap.
                    paint5.setShader(null);
                } else {
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setColor(ColorUtils.withAlpha(0.06f, look.accentColor));
                    canvas.drawRoundRect(card, radius, radius, paint2);
                    boolean c = cellContent.isVideo();
                    float density3 = richEditor.getDensity();
                    // Placeholder icon is at most 36 dp and at most half the card's shorter side.
                    float min = Math.min(36.0f * density3, Math.min(card.width(), card.height()) * 0.5f);
                    float cx = card.centerX();
                    float cy = card.centerY();
                    paint3.setColor(look.borderColor);
                    paint3.setStrokeWidth(density3 * 1.75f);
                    float hh = min / 2.0f;
                    float cardH = 0.38f * min;
                    float frameBottom = cy + cardH;
                    rectF.set(cx - hh, cy - cardH, hh + cx, frameBottom);
                    canvas.drawRoundRect(rectF, 5.0f * density3, 5.0f * density3, paint3);
                    if (!c) {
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
                // The play badge is drawn for videos whether or not a thumbnail loaded.
                if (cellContent.isVideo()) {
                    // Play badge
                    float density4 = richEditor.getDensity();
                    RectF chip = new RectF();
                    spanPainter.computeBadgeRect(card, chip);
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setColor(-1945104366);
                    canvas.drawRoundRect(chip, 12.0f * density4, 12.0f * density4, paint2);
                    paint2.setColor(-1);
                    path.reset();
                    float halfA = 7.5f * density4;
                    float triangleSize = density4 * 6.8f;
                    float chipCenterX = chip.centerX();
                    // Triangle sits slightly right of the chip center (back edge 0.4, tip 0.9 of
                    // its size) so it looks centered by eye.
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
            TextPaint paint6 = spanPainter.textPaint;
            float density5 = richEditor.getDensity();
            boolean isRtl = richEditor.isRtlAt(start2);
            FileCache store2 = richEditor.getStore();
            Long l = cellContent.fileSize;
            String str = cellContent.fileName;
            CacheEntry loadEntry2 = store2.loadEntry(entryKey, "file");
            boolean isReady = (loadEntry2 != null ? loadEntry2.state : null) == LoadState.READY;
            // A file that is not ready is drawn at 55% alpha everywhere on the card.
            float alpha = isReady ? 1.0f : 0.55f;
            float radius = density5 * 12.0f;
            paint2.setStyle(Paint.Style.FILL);
            int i6 = look.accentColor;
            paint2.setColor(ColorUtils.withAlpha(alpha * 0.05f, i6));
            canvas.drawRoundRect(card, radius, radius, paint2);
            paint3.setColor(ColorUtils.withAlpha(alpha, look.hairlineColor));
            paint3.setStrokeWidth(1.0f);
            canvas.drawRoundRect(card, radius, radius, paint3);
            float f14 = 40.0f * density5;
            // In RTL the icon tile moves to the right edge, and the text body is mirrored to its
            // left below.
            float startX = isRtl ? (card.right - radius) - f14 : card.left + radius;
            float f9 = f14 / 2.0f;
            RectF rectF2 = new RectF(startX, card.centerY() - f9, startX + f14, card.centerY() + f9);
            paint2.setColor(ColorUtils.withAlpha(0.08f * alpha, look.accentColor));
            float f10 = 10.0f * density5;
            canvas.drawRoundRect(rectF2, f10, f10, paint2);
            // Extension comes from the file name, or from the key when there is no name, and is
            // lower-cased with the ROOT locale so matching does not depend on the device language.
            // No dot gives an empty extension.
            String lower = StringExtensions.substringAfterLast(str == null ? entryKey : str, '.', "").toLowerCase(Locale.ROOT);
            String str2;
            switch (lower) {
                case "doc":
                case "docx":
                case "odt":
                case "rtf":
                case "pages":
                    str2 = "DOC";
                    break;
                case "aac":
                case "m4a":
                case "mp3":
                case "ogg":
                case "wav":
                case "flac":
                    str2 = "AUD";
                    break;
                case "md":
                case "txt":
                    str2 = "TXT";
                    break;
                case "7z":
                case "gz":
                case "rar":
                case "tar":
                case "zip":
                    str2 = "ZIP";
                    break;
                case "numbers":
                case "csv":
                case "ods":
                case "xls":
                case "xlsx":
                    str2 = "XLS";
                    break;
                case "key":
                case "odp":
                case "ppt":
                case "pptx":
                    str2 = "PPT";
                    break;
                case "pdf":
                    str2 = "PDF";
                    break;
                // Unknown extensions get no label, and the icon falls back to two text lines.
                default:
                    str2 = "";
                    break;
            }
            // Document icon with a folded corner
            float density6 = richEditor.getDensity();
            float f15 = density6 * 15.0f;
            float f16 = density6 * 19.0f;
            float iconLeft = rectF2.centerX() - f15 / 2.0f;
            float iconTop = rectF2.centerY() - f16 / 2.0f;
            float fold = 5.0f * density6;
            paint3.setColor(ColorUtils.withAlpha(alpha, look.mutedColor));
            paint3.setStrokeWidth(density6 * 1.75f);
            path.reset();
            float corner = 2.0f * density6;
            path.moveTo(iconLeft, iconTop + corner);
            float cornerX = iconLeft + corner;
            path.quadTo(iconLeft, iconTop, cornerX, iconTop);
            float iconRight = f15 + iconLeft;
            float foldX = iconRight - fold;
            path.lineTo(foldX, iconTop);
            float foldY = iconTop + fold;
            path.lineTo(iconRight, foldY);
            float iconBottom = iconTop + f16;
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
            if (str2.length() > 0) {
                // Style 1 is bold. The fake bold is turned off because the shared paint may still
                // have it on from an earlier draw.
                paint6.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                paint6.setFakeBoldText(false);
                paint6.setTextSize(density6 * 5.6f);
                paint6.setColor(ColorUtils.withAlpha(alpha, look.mutedColor));
                float labelWidth = paint6.measureText(str2);
                canvas.drawText(str2, rectF2.centerX() - labelWidth / 2.0f, iconBottom - density6 * 4.2f, paint6);
            } else {
                paint3.setStrokeWidth(density6 * 1.25f);
                float inset = density6 * 3.5f;
                float line1Y = 0.58f * f16 + iconTop;
                float lineStart = iconLeft + inset;
                canvas.drawLine(lineStart, line1Y, iconRight - inset, line1Y, paint3);
                float line2Y = f16 * 0.78f + iconTop;
                canvas.drawLine(lineStart, line2Y, iconRight - density6 * 6.0f, line2Y, paint3);
            }
            float bodyLeft = isRtl ? card.left + radius : rectF2.right + f10;
            float bodyRight = isRtl ? rectF2.left - f10 : card.right - radius;
            // Width is clamped to at least 1 px so ellipsize always gets a positive width on very
            // narrow cards.
            float max3 = Math.max(1.0f, bodyRight - bodyLeft);
            paint6.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
            paint6.setTextSize(density5 * 15.0f);
            paint6.setFakeBoldText(true);
            paint6.setColor(ColorUtils.withAlpha(alpha, look.accentColor));
            // Middle truncation keeps both the start of the name and its extension visible.
            String obj = TextUtils.ellipsize(str == null ? entryKey : str, paint6, max3, TextUtils.TruncateAt.MIDDLE).toString();
            float measureText = paint6.measureText(obj);
            // The size line only appears for ready files with a known size. Without it, the name
            // moves down to sit closer to the vertical center.
            boolean z3 = isReady && l != null;
            float nameBaseline = card.centerY() - (z3 ? 19.0f : 6.0f) * density5;
            // The baseline adds the corner radius (12 dp) to the offset above, so the effective
            // name baseline is centerY − 7 dp with a size line and centerY + 6 dp without.
            canvas.drawText(obj, isRtl ? bodyRight - measureText : bodyLeft, nameBaseline + radius, paint6);
            paint6.setFakeBoldText(false);
            if (z3) {
                paint6.setTextSize(12.5f * density5);
                paint6.setColor(look.borderColor);
                long longValue = l != null ? l.longValue() : 0L;
                Locale fmtLoc = richEditor.getLocale();
                // Arabic locales get separate unit labels.
                boolean z4 = ObjectUtils.areEqual(fmtLoc.getLanguage(), "ar");
                Locale locale = fmtLoc;
                List units = CollectionUtils.asList(new String[]{"B", "KB", "MB", "GB", "TB"});
                // Scale by 1000 until the value fits the largest matching unit
                double scaled = longValue;
                int scaledIdx = 0;
                // Uses decimal steps and stops at TB. Example: 1,536,000 bytes becomes 1.536 MB.
                for (; scaled >= 1000.0 && scaledIdx < units.size() - 1; scaled /= 1000.0, scaledIdx++) {}
                NumberFormat display = NumberFormat.getNumberInstance(locale);
                // One fraction digit only for scaled units below 100. So 1.536 MB shows as "1.5
                // MB", 150.4 KB as "150 KB", and plain bytes never show fractions.
                display.setMaximumFractionDigits(scaledIdx != 0 && !(scaled >= 100.0) ? 1 : 0);
                display.setMinimumFractionDigits(0);
                String formatted = display.format(scaled);
                Map unitLabels = AccessibilityText.UNIT_LABELS;
                String size = formatted + " " + AccessibilityText.unitLabel((String) units.get(scaledIdx), z4);
                float measureText2 = paint6.measureText(size);
                canvas.drawText(size, isRtl ? bodyRight - measureText2 : bodyLeft, 31.0f * density5 + nameBaseline, paint6);
            }
        }
        // The selection ring is drawn only on file cards. The rule has its own highlight, and
        // media cards get none here.
        if (isTap && !cellContent.isImage() && !cellContent.isVideo()) {
            float density8 = richEditor.getDensity();
            paint3.setColor(look.accentColor);
            paint3.setStrokeWidth(density8 * 2.0f);
            RectF ring = new RectF(card);
            // Ring is inset by 1 dp with a radius 1 dp smaller than the card's 12 dp, so it
            // follows the card's curve.
            ring.inset(density8 * 1.0f, density8 * 1.0f);
            canvas.drawRoundRect(ring, density8 * 11.0f, density8 * 11.0f, paint3);
        }
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // At least 1 px, because a zero width would leave the replaced text without any hit area.
        return Math.max(1, (int) Math.floor(this.host.getContentWidth()));
    }
}
