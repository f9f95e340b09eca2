/*
 * Draw lambda that paints a rounded shape through DrawHelpers.drawRounded with the captured clip
 * path and offset. When it is not enabled, it compares the offset's x component with blurRadius.
 * It then either clips to the area inside the border and draws plainly, or shrinks the offset by
 * the radius and draws with the border colour, highlight colour and brush.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawCallback implements Function1 {
    public final boolean enabled;
    public final PaintBrush clipPath;
    public final long offset;
    public final float blurRadius;
    public final float borderThickness;
    public final long borderColor;
    public final long highlightsColor;
    public final BrushSpec brush;

    public DrawCallback(boolean enabled, PaintBrush clipPath, long offset, float blurRadius,
                         float borderThickness, long borderColor, long highlightsColor, BrushSpec brush) {
        this.enabled = enabled;
        this.clipPath = clipPath;
        this.offset = offset;
        this.blurRadius = blurRadius;
        this.borderThickness = borderThickness;
        this.borderColor = borderColor;
        this.highlightsColor = highlightsColor;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object o) {
        PaintScope scope = (PaintScope) o;
        // prepare() runs before the context is read, so every branch draws on a prepared scope.
        scope.prepare();
        PaintContext context = scope.context;
        if (this.enabled) {
            DrawHelpers.drawRounded(scope, this.clipPath, 0L, 0L, this.offset, 0.0F, null, null, 0, 246);
        } else {
            // The offset is two floats packed in a long; the high 32 bits hold the x component.
            float offsetX = Float.intBitsToFloat((int) (this.offset >> 32));
            float radius = this.blurRadius;
            if (offsetX < radius) {
                // Size is packed the same way, width high and height low. For a 100 by 50 size
                // with thickness 2, the clip rectangle runs from (2, 2) to (98, 48).
                float right = Float.intBitsToFloat((int) (context.getSize() >> 32)) - this.borderThickness;
                float bottom = Float.intBitsToFloat((int) (context.getSize() & 4294967295L)) - this.borderThickness;
                DrawContext drawContext = context.transform;
                // The size is read before save() so that restore can put it back.
                long savedSize = drawContext.getSize();
                drawContext.getCanvas().save();

                try {
                    drawContext.holder.owner.getCanvas().clipRect(
                            this.borderThickness, this.borderThickness, right, bottom, 0);
                    DrawHelpers.drawRounded(scope, this.clipPath, 0L, 0L, this.offset, 0.0F, null, null, 0, 246);
                } finally {
                    // Restore runs in finally, so the save() stays balanced even if clipping or
                    // drawing throws.
                    ErrorMessagesKt.restore(drawContext, savedSize);
                }
            } else {
                // This branch is reached when x is at least blurRadius; the shrunk offset is drawn
                // with the colours and brush that the other branches leave at 0L and null.
                long shrunk = OffsetUtils.shrink(this.offset, radius);
                DrawHelpers.drawRounded(scope, this.clipPath,
                        this.borderColor, this.highlightsColor, shrunk,
                        0.0F, this.brush, null, 0, 208);
            }
        }

        return Unit.INSTANCE;
    }
}
