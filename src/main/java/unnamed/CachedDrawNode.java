/*
 * Caches the DrawResult that onDraw builds and replays it on each draw until something invalidates
 * it. Attach, detach, layout change, measurement and clearing all go through resetDraw, which
 * drops the cached result and invalidates the node. The next draw then rebuilds the result by
 * running a DrawCacheProducer through SnapshotReads.observe, and that producer shares the
 * DrawResultHolder with this node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CachedDrawNode extends ModifierNode implements LayoutAwareNode, MeasuringNode, DrawingNode {
    public boolean drawn;
    public final DrawResultHolder drawResultHolder;
    public Function1 onDraw;

    public CachedDrawNode(DrawResultHolder drawResultHolder, Function1 onDraw) {
        this.drawResultHolder = drawResultHolder;
        this.onDraw = onDraw;
        // Gives the holder a back reference to this node before any draw can run.
        drawResultHolder.owner = this;
    }

    @Override
    public final void onAttach() {
        resetDraw();
    }

    @Override
    public final void onDetach() {
        resetDraw();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onLayoutChanged() {
        resetDraw();
    }

    @Override
    public final Density getDensity() {
        return ColorUtils.ownerOf(this).density;
    }

    @Override
    public final void onMeasured() {
        resetDraw();
    }

    public final void resetDraw() {
        this.drawn = false;
        this.drawResultHolder.result = null;
        EmptyAnnotations.invalidate(this);
    }

    @Override
    public final long getIntrinsicSize() {
        return SizeUtils.packSize(ColorUtils.nodeOf(this, 4).size);
    }

    @Override
    public final Direction getLayoutDirection() {
        return ColorUtils.ownerOf(this).layoutDirection;
    }

    @Override
    public final void onCleared() {
        resetDraw();
    }

    @Override
    public final void draw(DrawScope drawScope) {
        boolean drawn = this.drawn;
        DrawResultHolder drawResultHolder = this.drawResultHolder;
        // A rebuild clears the old result first, so if the producer stores nothing the null check
        // below throws instead of reusing a stale result.
        if (!drawn) {
            drawResultHolder.result = null;
            SnapshotReads.observe(this, new DrawCacheProducer(this, 12, drawResultHolder));
            if (drawResultHolder.result == null) {
                throw ErrorMessagesKt.create("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        DrawResult drawResult = drawResultHolder.result;
        drawResult.getClass();
        ((Function1) drawResult.block).invoke(drawScope);
    }
}
