/*
 * Paints a vector group through a DrawingComponent, applying its own alpha and optional color
 * filter. It mirrors horizontally when auto-mirroring is on and the layout is right-to-left. The
 * constructor points the component's invalidate callback at this painter and creates an
 * invalidation state that onDraw reads after each draw.
 */
package unnamed;

import kotlin.Unit;

public final class VectorPainter extends PainterBase {
    public ColorFilterSpec colorFilter;
    public final MutableState sizeState = StateFactory.mutableStateOf(new SizeValue(0L));
    public final MutableState autoMirror = StateFactory.mutableStateOf(Boolean.FALSE);
    public final DrawingComponent painter;
    public final MutableState invalidation;
    public float alpha;

    @Override
    public final long getSize() {
        return ((SizeValue) this.sizeState.getValue()).packed;
    }

    @Override
    public final boolean setColorFilter(ColorFilterSpec colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final void onDraw(DrawScope action) {
        ColorFilterSpec filter = this.colorFilter;
        DrawingComponent painter = this.painter;
        // A filter set on this painter takes precedence, and the component's own filter state is
        // used only when none is set.
        if (filter == null) {
            filter = (ColorFilterSpec) painter.colorFilterState.getValue();
        }
        if ((Boolean) this.autoMirror.getValue() && action.getLayoutDirection() == Direction.Rtl) {
            // Scaling x by -1 about the center flips the drawing left to right within the same
            // bounds.
            long center = action.getCenter();
            DrawContext drawContext = action.getDrawContext();
            long savedSize = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                ((TransformHandle) drawContext.transform).scale(-1.0F, 1.0F, center);
                painter.draw(action, this.alpha, filter);
                // The canvas and size saved before the flip are restored on both the normal path
                // and the throwing path, so later drawing is not left mirrored.
                ErrorMessagesKt.restoreDrawState(drawContext, savedSize);
            } catch (Throwable th) {
                ErrorMessagesKt.restoreDrawState(drawContext, savedSize);
                throw th;
            }
        } else {
            painter.draw(action, this.alpha, filter);
        }
        // The value read is discarded; the call is kept for its access to the state.
        this.invalidation.getValue();
    }

    @Override
    public final boolean setAlpha(float alpha) {
        // The alpha value is kept and passed to each draw.
        this.alpha = alpha;
        return true;
    }

    public VectorPainter(VectorGroup group) {
        super();
        DrawingComponent component = new DrawingComponent(group);
        component.invalidateCallback = new PainterLambda(4, this);
        this.painter = component;
        Unit unit = Unit.INSTANCE;
        SnapshotMutationPolicy policy = SnapshotMutationPolicy.NEVER_EQUAL;
        this.invalidation = new MutableState(unit, policy);
        // Draws start fully opaque until setAlpha changes this.
        this.alpha = 1.0F;
    }
}
