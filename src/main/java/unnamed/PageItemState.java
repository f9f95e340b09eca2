/*
 * Immutable layout snapshot for one paged item. It forwards the PageItem calls to a delegate and
 * can derive a scrolled copy. withScroll tries to apply a small main-axis scroll in place: it
 * shifts each measured item's packed position and can re-place children. It then returns a new
 * state with the moved index, or null when the shift cannot be applied. The returned copy shares
 * items, the delegate and every other field with this one. The PageMeasure objects in items are
 * changed in place, not copied.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageItemState implements PageItem {
    public final LayoutInfo layoutInfo;
    public final int index;
    public final boolean reverse;
    public final float offset;
    public final PageItem delegate;
    public final float spacing;
    public final boolean vertical;
    public final CoroutineScopeRef coroutineScope;
    public final Density density;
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

    public PageItemState(LayoutInfo layoutInfo, int index, boolean reverse, float offset, PageItem delegate, float spacing, boolean vertical, CoroutineScopeRef coroutineScope, Density density, int span, Function1 keyOf, Function1 typeOf, int count, List items, int endLimit, int startLimit, int anchorIndex, ScrollDirection direction, int extraBefore, int extraAfter) {
        this.layoutInfo = layoutInfo;
        this.index = index;
        this.reverse = reverse;
        this.offset = offset;
        this.delegate = delegate;
        this.spacing = spacing;
        this.vertical = vertical;
        this.coroutineScope = coroutineScope;
        this.density = density;
        this.span = span;
        this.keyOf = keyOf;
        this.typeOf = typeOf;
        this.count = count;
        this.items = items;
        this.endLimit = endLimit;
        this.startLimit = startLimit;
        this.anchorIndex = anchorIndex;
        this.direction = direction;
        this.extraBefore = extraBefore;
        this.extraAfter = extraAfter;
    }

    public final long packedBounds() {
        // Packs y into the high 32 bits and x into the low 32. Masking x keeps a negative x from
        // filling the high half; for example, x=-1 and y=2 give 0x00000002FFFFFFFF.
        return ((long) delegate.getY() << 32) | (delegate.getX() & 0xffffffffL);
    }

    public final PageItemState withScroll(int scrollMainDelta, boolean updatePlacements) {
        // Null means no scroll was applied: layouts that are vertical, have no items or have no
        // layout info are refused.
        if (vertical || items.isEmpty() || layoutInfo == null) {
            return null;
        }
        LayoutInfo layoutInfo = this.layoutInfo;
        int itemCount = layoutInfo.itemCount;
        // The index moves opposite to the delta, so a delta of 1 from index 5 gives 4. A result
        // outside 0..itemCount-1 rejects the scroll.
        int newIndex = index - scrollMainDelta;
        if (newIndex < 0 || newIndex >= itemCount) {
            return null;
        }
        PageMeasure first = (PageMeasure) ListUtils.first(items);
        PageMeasure last = (PageMeasure) ListUtils.last(items);
        // A placeholder at either end also rejects the scroll, before any position is changed.
        if (first.placeholder || last.placeholder) {
            return null;
        }
        ScrollDirection scrollDirection = direction;
        // For a negative delta, take the first item's end past endLimit and the last item's end
        // past startLimit. The smaller of the two must exceed the scroll distance. For example,
        // ends 120 and 90 with limits 100 and 80 give min(20,10)=10, so -10 is rejected and -9 is
        // accepted.
        if (scrollMainDelta < 0) {
            if (Math.min(OffsetUtils.offsetOf(first, scrollDirection) + first.mainAxisSize() - endLimit, (OffsetUtils.offsetOf(last, scrollDirection) + last.mainAxisSize()) - startLimit) <= (-scrollMainDelta)) {
                return null;
            }
        } else if (Math.min(endLimit - OffsetUtils.offsetOf(first, scrollDirection), startLimit - OffsetUtils.offsetOf(last, scrollDirection)) <= scrollMainDelta) {
            // For a zero or positive delta, the room is endLimit minus the first item's offset and
            // startLimit minus the last item's offset. For example, offsets 90 and 70 with limits
            // 100 and 80 give min(10,10)=10, so a delta of 10 is rejected.
            return null;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            PageMeasure item = (PageMeasure) items.get(i);
            item.getClass();
            // Placeholder items in the middle keep their positions.
            if (!item.placeholder) {
                long position = item.position;
                // Shift only the low 32-bit main-axis part of the packed position.
                item.position = ((long) (int) (position >> 32) << 32) | (((int) (position & 0xffffffffL) + scrollMainDelta) & 0xffffffffL);
                if (updatePlacements) {
                    int size2 = item.placeables.size();
                    for (int childIndex = 0; childIndex < size2; childIndex++) {
                        // Re-places each child, once per placeable, with the item's own index.
                        item.placer.placeChild(childIndex, item.index);
                    }
                }
            }
        }
        // The new state is non-reversed only when this one was not reversed and the delta is zero
        // or negative. The delta is stored as the new offset.
        if (!reverse && scrollMainDelta <= 0) {
            return new PageItemState(layoutInfo, newIndex, false, scrollMainDelta, delegate, spacing, vertical, coroutineScope, density, span, keyOf, typeOf, count, items, endLimit, startLimit, anchorIndex, direction, extraBefore, extraAfter);
        }
        return new PageItemState(layoutInfo, newIndex, true, scrollMainDelta, delegate, spacing, vertical, coroutineScope, density, span, keyOf, typeOf, count, items, endLimit, startLimit, anchorIndex, direction, extraBefore, extraAfter);
    }

    /**
     * These PageItem methods forward to the delegate, not to this state's own keyOf and typeOf
     * fields.
     */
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
