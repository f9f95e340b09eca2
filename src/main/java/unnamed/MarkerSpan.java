/*
 * Lays out and paints the leading margin of one editor block. During layout, chooseHeight runs for
 * each line. It gives embedded kinds a fixed height above the baseline, and otherwise adds the
 * block's Spacing (resolved once in the constructor) to the line metrics, while getLeadingMargin
 * reserves the spacing margin on every line. drawLeadingMargin then branches on the block kind:
 * bullets, numbers and checkboxes are painted only on the span's first line, quote bars on every
 * line. Number labels live in the host's spanCache and checkbox animations in its checkAnimations,
 * both keyed by span start offset and shared by every span of that host.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

// Draws list markers, checkboxes and quote bars in the leading margin, and adds
// the block's spacing to its line heights.
public final class MarkerSpan implements LeadingMarginSpan, LineHeightSpan {

        /**
         * The block being decorated; its kind picks the branch in both chooseHeight and
         * drawLeadingMargin, and its indent and checked flag drive bullet shape and checkbox
         * state.
         */
        public final Block block;
        /**
         * Passed with block to blockSpacing; the quote branch computes its own local of the same
         * name from the text instead of reading this.
         */
        public final boolean firstLine;
        public final FontManager theme;
        /**
         * Editor that owns the text: it supplies density, buffer, controller, geometry helpers and
         * the shared number and animation maps.
         */
        public final RichEditor host;

        // Margins and gaps for this block, resolved once per span.
        public final Spacing spacing;

        // Reused by the quote bar across drawLeadingMargin calls.
        public final Path path;

        /**
         * Spacing is resolved here once, so a later change in what blockSpacing returns is not
         * seen by this span.
         */
        public MarkerSpan(Block block, final boolean firstLine, final FontManager theme, final RichEditor host) {
            this.block = block;
            this.firstLine = firstLine;
            this.theme = theme;
            this.host = host;
            this.spacing = theme.blockSpacing(block, firstLine);
            this.path = new Path();
        }

        /**
         * Adjusts fm in place for one line of the span; start and end are that line's offsets,
         * compared with the span's own bounds to find its first and last line.
         */
        @Override
        public void chooseHeight(
                final CharSequence text,
                final int start,
                final int end,
                final int spanstartv,
                final int v,
                final Paint.FontMetricsInt fm
        ) {
            // Without Spanned the span cannot find its own bounds, so the metrics stay as given.
            if (!(text instanceof Spanned sp)) return;
            final int spanStart = sp.getSpanStart(this), spanEnd = sp.getSpanEnd(this);
            // These kinds take a fixed height, all of it above the baseline.
            if (block.kind.isEmbedded()) {
                final float d = this.host.getDensity();
                final int ch =
                        switch (block.kind) {
                            // Example: density 2 and a media height of 100 give 16 × 2 + 100 = 132
                            // pixels of ascent.
                            case MEDIA -> Math.round(
                                       16 * d
                                        + MediaMetrics.mediaMetrics(block, spanStart, this.host).height
                                );

                            // Other embedded kinds are 30 density units, e.g. 60 pixels at density
                            // 2.
                            default -> Math.round(30 * d);
                        };
                fm.ascent = -ch;
                fm.top = fm.ascent;
                // Zero descent and bottom, together with the early return, keep block spacing off
                // these lines.
                fm.descent = 0; fm.bottom = 0;
                return;
            }
            // Only the span's first line gets firstExtra, pushed upward by lowering ascent and
            // top; the cast drops the fraction.
            if (start == spanStart) {
                fm.ascent -= (int) this.spacing.firstExtra;
                fm.top -= (int) this.spacing.firstExtra;
            }
            // Every line gets spacing.before below it, and the last line (end reaching spanEnd)
            // also gets after; e.g. before 4 and after 6 add 4 to middle lines and 10 to the last.
            float total = this.spacing.before + (end >= spanEnd ? this.spacing.after : 0);
            fm.descent += (int) total;
            fm.bottom += (int) total;
        }

        /**
         * The same margin for first and following lines, truncated to whole pixels, so every line
         * of the block is indented alike.
         */
        @Override
        public final int getLeadingMargin(final boolean first) {
            return (int) this.spacing.margin;
        }

        /**
         * Paints the marker or bar for one line; top, baseline and bottom are that line's, and dir
         * below zero means right-to-left.
         */
        @Override
        public void drawLeadingMargin(
                final Canvas c,
                final Paint p,
                final int x,
                final int dir,
                final int top,
                final int baseline,
                final int bottom,
                final CharSequence text,
                final int lineStart,
                final int lineEnd,
                final boolean first,
                final Layout layout
        ) {
            // The numbering and quote branches look up the kind of neighbouring lines through the
            // controller and the text through the buffer.
            final EditorBuffer buffer = this.host.document;
            final RichTextController controller = this.host.core;
            if (!(text instanceof Spanned sp)) return;
            final int spanStart = sp.getSpanStart(this), spanEnd = sp.getSpanEnd(this);
            // A missing layout, or a span no longer attached to the text (start -1), draws
            // nothing.
            if (layout == null) return;
            if (spanStart < 0) return;

            final boolean rtl = dir < 0;
            FontManager theme = this.theme;
            final float sc = theme.scaleFactor();
            switch (block.kind) {
                case BULLET, NUMBER, CHECK -> {
                    // markers are drawn once, on the block's first line
                    if (!first || lineStart != spanStart) break;
                    final float unit = theme.scaleFactor();
                    // The pair's first value is used as the left margin and its second as the
                    // alignment edge that numbers and bullets hang from.
                    final var edges = this.host.horizontalEdges(layout, block, rtl);
                    final float alignX = ((Number) edges.getSecond()).floatValue();
                    final float margLeft = ((Number) edges.getFirst()).floatValue();
                    // Vertical centre for bullet shapes, lifted from the baseline by the host's
                    // offset.
                    final float cy = baseline - this.host.baselineOffset();
                    switch (block.kind) {
                        case BULLET -> {
                            // the leading edge in the block's own direction
                            final float markX = rtl ? alignX - 7 * unit : margLeft + 7 * unit;
                            final int indent = block.indent;
                            final int muted = theme.mutedColor;
                            // Shape cycles with indent: 0 filled circle, 1 outline, 2 square, 3
                            // filled circle again, and so on.
                            switch (indent % 3) {
                                case 0 -> { // filled circle
                                    // p is the caller's paint, also used for the text, so each
                                    // marker draw saves its color, style and stroke width and
                                    // restores them afterwards.
                                    final int color = p.getColor();
                                    final Paint.Style style = p.getStyle();
                                    final float strokeWidth = p.getStrokeWidth();
                                    p.setColor(muted);
                                    p.setStyle(Paint.Style.FILL);
                                    p.setStrokeWidth(strokeWidth);
                                    c.drawCircle(markX, cy, 3 * unit, p);
                                    p.setColor(color);
                                    p.setStyle(style);
                                    p.setStrokeWidth(strokeWidth);
                                }
                                case 1 -> { // outlined circle
                                    final int color = p.getColor();
                                    final Paint.Style style = p.getStyle();
                                    final float strokeWidth = p.getStrokeWidth();
                                    p.setColor(muted);
                                    p.setStyle(Paint.Style.STROKE);
                                    p.setStrokeWidth(unit * 1.2f);
                                    c.drawCircle(markX, cy, unit * 2.75f, p);
                                    p.setColor(color);
                                    p.setStyle(style);
                                    p.setStrokeWidth(strokeWidth);
                                }
                                default -> { // small rounded square
                                    final int color = p.getColor();
                                    final Paint.Style style = p.getStyle();
                                    final float strokeWidth = p.getStrokeWidth();
                                    p.setColor(muted);
                                    p.setStyle(Paint.Style.FILL);
                                    p.setStrokeWidth(strokeWidth);
                                    // A 5-unit square centred on the marker, with corners rounded
                                    // by one unit.
                                    c.drawRoundRect(new RectF(markX - 2.5f * unit, cy - 2.5f * unit, markX + 2.5f * unit, cy + 2.5f * unit), unit, unit, p);
                                    p.setColor(color);
                                    p.setStyle(style);
                                    p.setStrokeWidth(strokeWidth);
                                }
                            }
                        }
                        case NUMBER -> {
                            // Labels are cached by line start; a miss numbers the whole run at
                            // once, so the run's later lines find their label already stored.
                            final HashMap<Integer, String> ns = this.host.spanCache;

                            String numb = ns.get(spanStart);
                            if (numb == null) {
                                // walk back to the first line of this numbered run
                                int from = spanStart;
                                // Each step moves from to the start of the line holding the
                                // character just before it, stopping at offset 0 or at the first
                                // non-numbered line.
                                while (from > 0) {
                                    int prevStart = controller.lineStart(from - 1);
                                    if (controller.getLineData(prevStart).kind != BlockType.NUMBER) break;
                                    from = prevStart;
                                }
                                // then number the whole run, one counter per indent level
                                final int[] byIndent = new int[4];
                                // Four counters, so numbered lines must have indent 0 to 3.
                                // Example: indents 0,0,1,1,0 count 1, 2, then 1, 2 at level 1,
                                // then 3 at level 0 with level 1 reset to 0.
                                int pivotLine = from;
                                final CharSequence t = buffer.text;
                                // The walk ends at the first non-numbered line or at the text end;
                                // lineEnd + 1 steps past the newline to the next line start.
                                while (pivotLine < t.length()) {
                                    final Block di = controller.getLineData(pivotLine);
                                    if (di.kind != BlockType.NUMBER)
                                        break;
                                    byIndent[di.indent] += 1;
                                    for (int k = di.indent + 1; k < 4; k++)
                                        byIndent[k] = 0;  // restart deeper levels
                                    ns.put(pivotLine, ListNumbers.format(byIndent[di.indent], di.indent, this.host.isRtlAt(pivotLine)));
                                    pivotLine = controller.lineEnd(pivotLine) + 1;
                                }

                                numb = ns.get(spanStart);
                                if (numb == null) {
                                    // fallback: count same-level siblings above this line
                                    var rt = this.host.isRtlAt(spanStart);
                                    Block d = controller.getLineData(spanStart);
                                    int i = 1;
                                    int k = spanStart;
                                    // Scans upward one line at a time: deeper lines are skipped,
                                    // and a shallower or non-numbered line ends the count, so two
                                    // same-level siblings above give 3.
                                    while (k > 0) {
                                        k--;
                                        k = controller.lineStart(k);
                                        Block di = controller.getLineData(k);
                                        var dik = di.kind;
                                        if (dik != BlockType.NUMBER) break;
                                        var ind = di.indent;
                                        if (ind < d.indent) break;
                                        if (ind == d.indent) i++;
                                    }
                                    // The fallback label is not stored in spanCache, so it is
                                    // recomputed on each draw.
                                    numb = ListNumbers.format(i, d.indent, rt);
                                }
                            }
                            // in RTL the trailing period goes in front
                            if (rtl) {
                                // Only labels ending in a period are rearranged; others are drawn
                                // as cached.
                                if (numb.endsWith("."))
                                    numb = ".".concat(StringExtensions.dropChars(1, numb));
                            }

                            // A copy of p, so the size, typeface and color changes below never
                            // reach the caller's paint.
                            final TextPaint np = new TextPaint(p);
                            // Numbers use the body text size whatever the block's own styling.
                            float size = theme.textSize(BlockType.BODY);
                            np.setTextSize(size);
                            HashMap<String, ResolvedFont> typefaceCache = theme.cache;
                            Typeface typeface;
                            {
                                // The medium-weight sans-serif face is created once and kept in
                                // the theme cache, shared with every span using that theme.
                                ResolvedFont cached = typefaceCache.get("num");
                                if (cached == null) {
                                    typeface = FontManager.createTypeface("sans-serif", 500, false);
                                    typefaceCache.put("num", new ResolvedFont(typeface, 1.0f));
                                } else {
                                    typeface = cached.typeface;
                                }
                            }
                            np.setTypeface(typeface);
                            // Tabular figures give every digit the same advance, so labels of
                            // equal length line up.
                            np.setFontFeatureSettings("tnum");
                            np.setColor(theme.mutedColor);
                            np.setStyle(Paint.Style.FILL);

                            // If the numeral can't fit its gutter with a little room to spare,
                            // shrink it to fit (but not below 8 units)
                            float tw = np.measureText(numb);
                            float textSize = np.getTextSize();
                            {
                                // The gutter runs from margLeft to 5 units before alignX, and the
                                // label must leave one more unit free. Example: unit 2, alignX 60,
                                // margLeft 10 give gutter 40 and room 38; a 50-pixel label at size
                                // 32 shrinks to 38 × 32 / 50 ≈ 24.3 and is then measured as 38.
                                final float gutterWidth = alignX - margLeft - 5 * unit;
                                final float room = gutterWidth - 1 * unit;
                                // tw > 0 keeps the division defined; the 8-unit floor can leave
                                // the label wider than room.
                                if (tw > room && tw > 0) {
                                    final float fitted = Math.max(8 * unit, room * textSize / tw);
                                    tw = tw * fitted / textSize;
                                    textSize = fitted;
                                }
                            }
                            // Right-aligns the label so it ends 5 units before alignX: in the
                            // example above 60 − 10 − 38 = 12.
                            final float numberDrawX = alignX - 5 * unit - tw;
                            np.setTextSize(textSize);
                            c.drawText(numb, numberDrawX, baseline, np);
                        }
                        case CHECK -> {
                            // checkboxRect places the box for this line, direction and baseline.
                            final RectF box = this.host.checkboxRect(layout, block, rtl, baseline);
                            boolean checked = block.checked;
                            // running check animations by span start; progress runs 0 (unchecked) → 1 (checked)
                            var pendmap = this.host.checkAnimations;
                            final CheckAnimation ss = pendmap.get(spanStart);
                            final float progress;
                            // With no animation running, the box simply shows block.checked.
                            if (ss == null)
                                progress = checked ? 1 : 0;
                            else {
                                final CheckAnimation a = ss;
                                // Animation length is the host's caretBlinkMs; raw is the elapsed
                                // time over it, clamped to 0..1.
                                final float raw = MathUtils.clamp((float) (SystemClock.uptimeMillis() - a.startTime) / this.host.caretBlinkMs, 0, 1);
                                // A finished animation is removed from the shared map and settles
                                // on its target value.
                                if (raw >= 1) {
                                    pendmap.remove(Integer.valueOf(spanStart));
                                    progress = a.to;
                                } else {
                                    // ease-out-cubic from `from` toward `to`
                                    final float eased = 1 - (1 - raw) * (1 - raw) * (1 - raw);
                                    // For example raw 0.5 gives eased 1 − 0.125 = 0.875.
                                    // Requesting another frame keeps drawing until raw reaches 1.
                                    this.host.postInvalidateOnAnimation();
                                    progress = Interpolation.mix(a.to, a.from, eased, a.from);
                                }
                            }
                            final float s = theme.scaleFactor();
                            // the box swells by up to 10% halfway through the animation
                            final float glyphScale = 1 + 0.1f * (float) Math.sin(progress * Math.PI);
                            RectF fillRect = new RectF(box);
                            {
                                // At rest (progress 0 or 1) glyphScale is 1 and the inset is s; at
                                // progress 0.5 with a 20-pixel box and s of 1 it is 1 − 0.1 × 10 =
                                // 0, so the fill grows to the full box.
                                float inset = s + (1 - glyphScale) * box.width() / 2;
                                fillRect.inset(inset, inset);
                            }
                            // Corner radius of 5 units, shared by fill and outline.
                            final float rr = 5 * s;
                            // primary fill fading in with the check
                            if (progress > 0) {
                                int accent = ColorUtils.withAlpha(progress, theme.accentColor);
                                final int color = p.getColor();
                                final Paint.Style style = p.getStyle();
                                final float strokeWidth = p.getStrokeWidth();
                                p.setColor(accent);
                                p.setStyle(Paint.Style.FILL);
                                p.setStrokeWidth(strokeWidth);
                                c.drawRoundRect(fillRect, rr, rr, p);
                                p.setColor(color);
                                p.setStyle(style);
                                p.setStrokeWidth(strokeWidth);
                            }
                            // outline, blended channel by channel from border to primary color
                            int r = ColorUtils.mixChannel(theme.borderColor, theme.accentColor, progress, 24);
                            int g = ColorUtils.mixChannel(theme.borderColor, theme.accentColor, progress, 16);
                            int b = ColorUtils.mixChannel(theme.borderColor, theme.accentColor, progress, 8);
                            int a = ColorUtils.mixChannel(theme.borderColor, theme.accentColor, progress, 0);
                            // Each mixChannel call handles the byte at the given shift, and the
                            // four results are packed back into one 32-bit color.
                            int mix = (r << 24) | (g << 16) | (b << 8) | a;
                            {
                                final int color = p.getColor();
                                final Paint.Style style = p.getStyle();
                                final float strokeWidth = p.getStrokeWidth();
                                p.setColor(mix);
                                p.setStyle(Paint.Style.STROKE);
                                // Outline 1.5 units wide, drawn over the same rounded rectangle as
                                // the fill.
                                p.setStrokeWidth(1.5f * s);
                                c.drawRoundRect(fillRect, rr, rr, p);
                                p.setColor(color);
                                p.setStyle(style);
                                p.setStrokeWidth(strokeWidth);
                            }
                            // An unchecked box has no tick; everything below draws it.
                            if (progress <= 0) break;
                            // the tick in paper color, drawn in progressively along its two strokes
                            final float cx = fillRect.centerX();
                            final float cyBox = fillRect.centerY();
                            // Tick points relative to the fill centre: a short stroke down and
                            // right, then a longer one up and right.
                            final List<Pair<Float, Float>> pts = (List) CollectionUtils.asList(new Pair<>(cx - 3.9f * s, 0.2f * s + cyBox), new Pair<>(cx - 1.2f * s, 2.9f * s + cyBox), new Pair<>(4.0f * s + cx, cyBox - 3.1f * s));
                            final float l1 = (float) Math.hypot(((Number) pts.get(1).getFirst()).floatValue() - ((Number) pts.get(0).getFirst()).floatValue(), ((Number) pts.get(1).getSecond()).floatValue() - ((Number) pts.get(0).getSecond()).floatValue()), l2 = (float) Math.hypot(((Number) pts.get(2).getFirst()).floatValue() - ((Number) pts.get(1).getFirst()).floatValue(), ((Number) pts.get(2).getSecond()).floatValue() - ((Number) pts.get(1).getSecond()).floatValue());
                            // progress × 1.25 caps at 1, so the tick is complete from progress
                            // 0.8; e.g. progress 0.4 draws half of l1 + l2.
                            final float drawn = Math.min(1.0f, progress * 1.25f) * (l1 + l2);
                            final Path check = new Path();
                            check.moveTo(((Number) pts.get(0).getFirst()).floatValue(), ((Number) pts.get(0).getSecond()).floatValue());
                            // While drawn fits within the first stroke only part of it is drawn;
                            // otherwise the first stroke is complete and t is the fraction of the
                            // second.
                            if (drawn <= l1) {
                                final float t = drawn / l1;
                                check.lineTo(((Number) pts.get(0).getFirst()).floatValue() + (((Number) pts.get(1).getFirst()).floatValue() - ((Number) pts.get(0).getFirst()).floatValue()) * t, ((Number) pts.get(0).getSecond()).floatValue() + (((Number) pts.get(1).getSecond()).floatValue() - ((Number) pts.get(0).getSecond()).floatValue()) * t);
                            } else {
                                check.lineTo(((Number) pts.get(1).getFirst()).floatValue(), ((Number) pts.get(1).getSecond()).floatValue());
                                final float t = (drawn - l1) / l2;
                                check.lineTo(((Number) pts.get(1).getFirst()).floatValue() + (((Number) pts.get(2).getFirst()).floatValue() - ((Number) pts.get(1).getFirst()).floatValue()) * t, ((Number) pts.get(1).getSecond()).floatValue() + (((Number) pts.get(2).getSecond()).floatValue() - ((Number) pts.get(1).getSecond()).floatValue()) * t);
                            }
                            // Cap and join are outside the color, style and width save, so they
                            // are stored and restored separately around the tick.
                            Paint.Cap pc = p.getStrokeCap();
                            Paint.Join pj = p.getStrokeJoin();
                            p.setStrokeCap(Paint.Cap.ROUND);
                            p.setStrokeJoin(Paint.Join.ROUND);

                            {
                                final int color = p.getColor();
                                final Paint.Style style = p.getStyle();
                                final float strokeWidth = p.getStrokeWidth();
                                // The tick is stroked in the theme's paper color, 1.9 units wide,
                                // over the filled box.
                                p.setColor(theme.paperColor);
                                p.setStyle(Paint.Style.STROKE);
                                p.setStrokeWidth(1.9f * s);
                                c.drawPath(check, p);
                                p.setColor(color);
                                p.setStyle(style);
                                p.setStrokeWidth(strokeWidth);
                            }

                            p.setStrokeCap(pc);
                            p.setStrokeJoin(pj);
                        }
                    }
                }
                case QUOTE -> {
                    // the bar is rounded only where the quote starts and ends
                    final boolean firstLine = lineStart == spanStart
                            && (spanStart <= 0 || controller.getLineData(spanStart - 1).kind != BlockType.QUOTE);
                    // Local firstLine is true when this line opens the span and the text before it
                    // is not a quote; lastLine when the line reaches the span end and the text
                    // after is not a quote, so neighbouring quote blocks join into one bar.
                    final boolean lastLine = lineEnd >= spanEnd - 1
                            && (spanEnd >= buffer.text.length() || controller.getLineData(spanEnd).kind != BlockType.QUOTE);
                    float barTop = top;
                    final float barBottom = bottom;
                    final float before = this.spacing.before;
                    final float after = this.spacing.after;
                    // The opening line starts the bar 2 units below its top.
                    if (firstLine) {
                        barTop += 2 * sc;
                    }
                    // On the closing line the bar stops short of the before and after spacing plus
                    // 2 units; max keeps it from ending above barTop on a line shorter than that
                    // spacing.
                    final float end = Math.max(barTop, lastLine ? barBottom - before - after - 2 * sc : barBottom);
                    final float barX;
                    // RTL puts the bar 5 units from the layout's right edge, LTR 2 units from the
                    // left; with a 3-unit width both leave a 2-unit gap at the outer edge.
                    if (rtl) {
                        barX = layout.getWidth() - 5 * sc;
                    } else {
                        barX = 2 * sc;
                    }
                    final float barWidth = 3 * sc;
                    final float radius = barWidth / 2;
                    final float barEnd = Math.max(barTop, end);
                    // Android reads radii as x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the first four round the top corners and the last four the
                    // bottom.
                    final float[] radii = {
                            firstLine ? radius : 0, firstLine ? radius : 0, firstLine ? radius : 0, firstLine ? radius : 0,
                            lastLine ? radius : 0, lastLine ? radius : 0, lastLine ? radius : 0, lastLine ? radius : 0
                    };
                    final Path path = this.path;
                    // The shared path is rewound rather than reallocated on each line draw.
                    path.rewind();
                    path.addRoundRect(new RectF(barX, barTop, barX + barWidth, barEnd), radii, Path.Direction.CW);
                    final int color = p.getColor();
                    final Paint.Style style = p.getStyle();
                    final float strokeWidth = p.getStrokeWidth();
                    p.setColor(theme.quoteBarColor);
                    p.setStyle(Paint.Style.FILL);
                    p.setStrokeWidth(strokeWidth);
                    c.drawPath(path, p);
                    p.setColor(color);
                    p.setStyle(style);
                    p.setStrokeWidth(strokeWidth);
                }
                // Other kinds get no margin decoration.
                default -> {
                }
            }
        }
    }
