package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Delegates position and placement to delegate; withScroll tries to shift the measured items in
 * place instead of measuring again.
 */
public final class PageItemState implements PageItem {
    public final LayoutInfo layoutInfo;
    public final int index;
    public final boolean reverse;
    public final float offset;
    public final PageItem delegate;
    public final float spacing;
    public final boolean vertical;
    public final CoroutineScopeRef copyWithScroll;
    public final Density bounds;
    public final int span;
    public final Function1 keyOf;
    public final Function1 typeOf;
    public final int count;
    public final List items;
    public final int endLimit;
    public final int startLimit;
    public final int anchorIndex;
    public final ScrollDirection direction;
    public final int extraBefore;
    public final int extraAfter;

    public PageItemState(LayoutInfo layoutInfo, int index, boolean rtl, float offset, PageItem delegate, float minYOrX, boolean isVertical, CoroutineScopeRef pager, Density visibleBottom, int mainSpan, Function1 boundsOf, Function1 alignmentLines, int itemCount, List roomVertical, int alignmentLinesExt, int page, int minOffset, ScrollDirection maxY, int minXOrY, int minXorY) {
        this.layoutInfo = layoutInfo;
        this.index = index;
        this.reverse = rtl;
        this.offset = offset;
        this.delegate = delegate;
        this.spacing = minYOrX;
        this.vertical = isVertical;
        this.copyWithScroll = pager;
        this.bounds = visibleBottom;
        this.span = mainSpan;
        this.keyOf = boundsOf;
        this.typeOf = alignmentLines;
        this.count = itemCount;
        this.items = roomVertical;
        this.endLimit = alignmentLinesExt;
        this.startLimit = page;
        this.anchorIndex = minOffset;
        this.direction = maxY;
        this.extraBefore = minXOrY;
        this.extraAfter = minXorY;
    }

    /**
     * Packs y into the high 32 bits and x into the low 32; x is masked so a negative value does
     * not overwrite y.
     */
    public final long packedBounds() {
        return ((long) delegate.getY() << 32) | (delegate.getX() & 0xffffffffL);
    }

    public final PageItemState withScroll(int scrollMainDelta, boolean updatePlacements) {
        // A null result means the shift cannot be applied in place.
        if (vertical || items.isEmpty() || layoutInfo == null) {
            return null;
        }
        LayoutInfo layoutInfo = this.layoutInfo;
        int itemCount = layoutInfo.itemCount;
        int newIndex = index - scrollMainDelta;
        // The new first index must stay within [0, itemCount).
        if (newIndex < 0 || newIndex >= itemCount) {
            return null;
        }
        PageMeasure pageMeasure = (PageMeasure) ListUtils.first(items);
        PageMeasure pageMeasure2 = (PageMeasure) ListUtils.last(items);
        // Placeholder items at either end have no real offsets, so the shift is refused.
        if (pageMeasure.placeholder || pageMeasure2.placeholder) {
            return null;
        }
        int i2 = startLimit;
        int i3 = endLimit;
        ScrollDirection scrollDirection = direction;
        // The shift is refused unless both edge items keep content beyond the start and end limits
        // after moving by the delta.
        if (scrollMainDelta < 0) {
            if (Math.min(OffsetUtils.offsetOf(pageMeasure, scrollDirection) + pageMeasure.mainAxisSize() - i3, (OffsetUtils.offsetOf(pageMeasure2, scrollDirection) + pageMeasure2.mainAxisSize()) - i2) <= (-scrollMainDelta)) {
                return null;
            }
        } else if (Math.min(i3 - OffsetUtils.offsetOf(pageMeasure, scrollDirection), i2 - OffsetUtils.offsetOf(pageMeasure2, scrollDirection)) <= scrollMainDelta) {
            return null;
        }
        int size = items.size();
        for (int i4 = 0; i4 < size; i4++) {
            PageMeasure pageMeasure3 = (PageMeasure) items.get(i4);
            pageMeasure3.getClass();
            if (!pageMeasure3.placeholder) {
                long j = pageMeasure3.position;
                // Shift only the low 32-bit main-axis part of the packed position.
                pageMeasure3.position = ((long) (int) (j >> 32) << 32) | (((int) (j & 0xffffffffL) + scrollMainDelta) & 0xffffffffL);
                if (updatePlacements) {
                    int size2 = pageMeasure3.placeables.size();
                    for (int j2 = 0; j2 < size2; j2++) {
                        pageMeasure3.placer.placeChild(j2, pageMeasure3.index);
                    }
                }
            }
        }
        // The result is marked reversed unless the state was not reversed and the delta is zero or
        // negative.
        if (!reverse && scrollMainDelta <= 0) {
            return new PageItemState(layoutInfo, newIndex, false, scrollMainDelta, delegate, spacing, vertical, copyWithScroll, bounds, span, keyOf, typeOf, count, items, endLimit, startLimit, anchorIndex, direction, extraBefore, extraAfter);
        }
        return new PageItemState(layoutInfo, newIndex, true, scrollMainDelta, delegate, spacing, vertical, copyWithScroll, bounds, span, keyOf, typeOf, count, items, endLimit, startLimit, anchorIndex, direction, extraBefore, extraAfter);
    }

    @Override // unnamed.PageItem
    public final Function1 getKeyOf() {
        return delegate.getKeyOf();
    }

    @Override // unnamed.PageItem
    public final Function2 getPlaceFunction() {
        return delegate.getPlaceFunction();
    }

    @Override // unnamed.PageItem
    public final Function1 getTypeOf() {
        return delegate.getTypeOf();
    }

    @Override // unnamed.PageItem
    public final Map getAlignmentLines() {
        return delegate.getAlignmentLines();
    }

    @Override // unnamed.PageItem
    public final int getX() {
        return delegate.getX();
    }

    @Override // unnamed.PageItem
    public final int getY() {
        return delegate.getY();
    }

    @Override // unnamed.PageItem
    public final void place() {
        delegate.place();
    }
}
