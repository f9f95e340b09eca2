/*
 * Derives paging figures for a lazily laid-out list or grid from a StateSource's current layout
 * info, widening the visible index range by spacing on each side.
 */
package unnamed;

public final class GridPagination implements PagedLayoutSource {
    public final StateSource state;
    public final int spacing;

    public GridPagination(StateSource state, int spacing) {
        this.state = state;
        this.spacing = spacing;
    }

    @Override
    public final int itemCount() {
        return this.state.getItemCount();
    }

    @Override
    public final int lastIndex() {
        StateSource state = this.state;
        int listSize = state.getItemCount() - 1;
        // Reaches spacing items past the last visible item but never past the final index; for
        // example, 10 items, last visible index 7 and spacing 3 give min(9, 10) = 9.
        return Math.min(listSize,
                ((VisibleItem) ListUtils.last(state.getLayoutInfo()
                        .visibleItems)).index + this.spacing);
    }

    @Override
    public final int itemsPerPage() {
        StateSource state = this.state;
        if (state.getLayoutInfo().visibleItems.size() == 0) return 0;
        int totalSize = LayoutMetrics.viewportSize(state.getLayoutInfo());
        int units = state.getLayoutInfo().itemSize + state.getLayoutInfo().itemSpacing;
        // A zero item-plus-spacing stride would divide by zero, so one item per page is assumed.
        // Otherwise, for example, a 1000 px viewport with a 300 px stride gives 3, and any result
        // below 1 is raised to 1.
        if (units == 0) return 1;
        int n = totalSize / units;

        return n < 1 ? 1 : n;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !state.getLayoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int firstIndex() {
        // Clamped at 0, so a first visible index smaller than spacing never gives a negative
        // index.
        return Math.max(0, state.firstVisibleIndex - this.spacing);
    }
}
