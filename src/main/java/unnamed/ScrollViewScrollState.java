/*
 * Mutable scroll state with value-style equals, hashCode and toString over all eight fields. The
 * two paddings and the two positions are final, while the deceleration rate and the three flags
 * can be changed after construction.
 */
package unnamed;

import android.graphics.Point;

public final class ScrollViewScrollState {
    public float decelerationRate;
    public final int paddingBottom;

    public final int paddingTop;
    public final Point position;
    public final Point lastScrollPosition;
    public boolean isCanceled;
    public boolean isFinished;
    public boolean isUpdatedByScroll;

    /**
     * The given Point objects are stored, not copied, so if the caller changes a Point later, this
     * state sees the change.
     */
    public ScrollViewScrollState(Point position,
                                 int paddingTop,
                                 int paddingBottom,
                                 Point lastScrollPosition,
                                 boolean isCanceled,
                                 boolean isFinished,
                                 float decelerationRate,
                                 boolean isUpdatedByScroll) {
        // getClass rejects a null position or lastScrollPosition with NullPointerException.
        position.getClass();
        lastScrollPosition.getClass();
        this.position = position;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.lastScrollPosition = lastScrollPosition;
        this.isUpdatedByScroll = isUpdatedByScroll;
        this.decelerationRate = decelerationRate;
        this.isFinished = isFinished;
        this.isCanceled = isCanceled;

    }

    /**
     * Compares every field in constructor order. The deceleration rate is compared with
     * Float.compare, so NaN equals NaN, and 0.0f and -0.0f count as different.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScrollViewScrollState)) return false;
        ScrollViewScrollState scrollViewScrollState = (ScrollViewScrollState) obj;
        if (!ObjectUtils.areEqual(position, scrollViewScrollState.position)) return false;
        if (paddingTop != scrollViewScrollState.paddingTop) return false;
        if (paddingBottom != scrollViewScrollState.paddingBottom) return false;
        if (!ObjectUtils.areEqual(lastScrollPosition, scrollViewScrollState.lastScrollPosition))
            return false;
        if (isCanceled != scrollViewScrollState.isCanceled) return false;
        if (isFinished != scrollViewScrollState.isFinished) return false;
        if (Float.compare(decelerationRate, scrollViewScrollState.decelerationRate) != 0)
            return false;
        return isUpdatedByScroll == scrollViewScrollState.isUpdatedByScroll;
    }

    /**
     * Folds the fields in the same order that equals checks them, with multiplier 31. The mutable
     * fields are part of the hash, so changing one after the object is stored in a hash-based
     * collection changes its hash.
     */
    @Override
    public final int hashCode() {
        int result = position.hashCode() * 31;
        result = HashCombiner.combine(paddingTop, result, 31);
        result = HashCombiner.combine(paddingBottom, result, 31);
        result = HashCombiner.addBoolean(HashCombiner.addBoolean((lastScrollPosition.hashCode() + result) * 31, 31, isCanceled), 31, isFinished);
        result = HashCombiner.combine(decelerationRate, result, 31);
        return Boolean.hashCode(isUpdatedByScroll) + result;
    }

    @Override
    public final String toString() {
        boolean isCanceled = this.isCanceled;
        boolean isFinished = this.isFinished;
        float decelerationRate = this.decelerationRate;
        boolean isUpdatedByScroll = this.isUpdatedByScroll;
        StringBuilder sb = new StringBuilder("ReactScrollViewScrollState(finalAnimatedPositionScroll=");
        sb.append(this.position);
        sb.append(", scrollAwayPaddingTop=");
        sb.append(this.paddingTop);
        sb.append(", scrollAwayPaddingBottom=");
        sb.append(this.paddingBottom);
        sb.append(", lastStateUpdateScroll=");
        sb.append(this.lastScrollPosition);
        sb.append(", isCanceled=");
        sb.append(isCanceled);
        sb.append(", isFinished=");
        sb.append(isFinished);
        sb.append(", decelerationRate=");
        sb.append(decelerationRate);
        sb.append(", isUpdatedByScroll=");
        sb.append(isUpdatedByScroll);
        sb.append(")");
        return sb.toString();
    }

    public ScrollViewScrollState() {
        // Defaults: position (0,0), zero paddings, last scroll position (-1,-1), not cancelled,
        // already finished, deceleration rate 0.985, and not updated by scroll.
        this(new Point(), 0, 0, new Point(-1, -1), false, true, 0.985f, false);
    }
}
