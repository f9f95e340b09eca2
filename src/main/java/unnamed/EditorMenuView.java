/*
 * Builds a vertical popup menu panel for one nesting level and turns hover and touch input into
 * row selection. The constructor measures each item's label, icon, shortcut and arrow space with
 * the presenter's shared Paint to fix a pixel width and height, then adds one MenuItemView per
 * item. Hover and touch handlers map the pointer's y to a row with indexAtY and treat disabled
 * rows as no row. They repaint only the rows that changed, through updateSelection. Deeper panels
 * sit in the presenter's menuPanels list at index level + 1, so hover handling can keep, schedule
 * or close a submenu from there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.elrania.modules.ElraniaEditorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EditorMenuView extends LinearLayout {
    public final ArrayList itemViews;
    public final List items;
    public final int level;
    public final ContextMenuPresenter presenter;
    /**
     * Index of the highlighted row, or -1 when no row is highlighted.
     */
    public int selectedIndex;
    public final int width;
    public final int height;
    /**
     * Inner padding on every side, 6 dp converted to pixels.
     */
    public final int padding;
    public final int itemHeight;
    /**
     * This panel's rectangle in the presenter's container coordinates. Hover handling adds its
     * left and top to local points to move them into that space.
     */
    public AnchorRect bounds;
    /**
     * Previous hover point in container coordinates, where an x of -1 means no previous point is
     * known.
     */
    public float[] lastPoint;
    /**
     * Delayed hover task waiting on this view's handler, or null, and cancelled before a new one
     * is posted.
     */
    public MenuRunnable pendingHoverTask;

    public EditorMenuView(final ContextMenuPresenter menuPresenter, Context context, List items, int level) {
        super(context);
        final Paint textPaint = menuPresenter.textPaint;
        ValueSupplier lookProvider = menuPresenter.lookProvider;
        ValueSupplier isRtlProvider = menuPresenter.isRtlProvider;
        this.presenter = menuPresenter;
        this.items = items;
        this.level = level;
        this.itemViews = new ArrayList();
        this.selectedIndex = -1;
        this.bounds = new AnchorRect(0.0f, 0.0f, 0.0f, 0.0f);
        float density = menuPresenter.density;
        int paddingPx = (int) (6.0f * density);
        this.padding = paddingPx;
        // Rows are 32 dp when a pointer opened the menu and 44 dp otherwise, converted to pixels
        // with the display density.
        this.itemHeight = (int) ((menuPresenter.pointer ? 32 : 44) * density);
        this.lastPoint = new float[]{-1.0f, -1.0f};
        this.setOrientation(LinearLayout.VERTICAL);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        this.setLayoutDirection(((Boolean) isRtlProvider.invoke()).booleanValue() ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        GradientDrawable background = new GradientDrawable();
        FontManager look = (FontManager) lookProvider.invoke();
        background.setCornerRadius(12.0f * density);
        background.setColor(look.cardColor);
        background.setStroke(Math.max(1, (int) (0.75f * density)),
                ContextMenuPresenter.withAlpha(menuPresenter, look.inkColor, 0.1f));
        this.setBackground(background);
        this.setElevation(14.0f * density);
        this.setOutlineProvider(new OutlineProvider(3, menuPresenter));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ShadowCompat.prepareOutlineShadow(this);
            this.setOutlineSpotShadowColor(look.darkMode ? 0xCC000000 : 0x59000000);
        }

        ViewSemantics.apply(this, AccessibilityText.localized("Menu", (Boolean) isRtlProvider.invoke()));
        // Sets the shared paint to the label font and size before measuring.
        textPaint.setTypeface((Typeface) menuPresenter.typeface.getValue());
        textPaint.setTextSize(ContextMenuPresenter.spToPx(menuPresenter, 16f));
        float maxContentWidth = 0.0f;
        for (MenuItemModel item : (List<MenuItemModel>) items) {
            ContextMenuPresenter presenter = this.presenter;
            // The size is reset for every item because the shortcut measurement below leaves the
            // paint at 13 sp.
            presenter.textPaint.setTextSize(ContextMenuPresenter.spToPx(presenter, 16f));
            // Start part: the label width plus 40 dp with an icon or 12 dp without one, plus 12 dp
            // more.
            int iconSpace = item.icon != null ? 40 : 12;
            float labelWidth = presenter.textPaint.measureText(item.label) + iconSpace * presenter.density;
            float startWidth = presenter.density * 12.0f + labelWidth;
            presenter.textPaint.setTextSize(ContextMenuPresenter.spToPx(presenter, 13f));
            float endWidth;
            // End part: a row with children or an arrow reserves 28 dp. Otherwise a shortcut takes
            // its 13 sp width plus 36 dp, and a row with neither reserves nothing.
            if (item.children.isEmpty() && !item.showsArrow) {
                String shortcut = item.shortcut;
                if (shortcut != null) {
                    float shortcutWidth = presenter.textPaint.measureText(shortcut);
                    float itemDensity = presenter.density;
                    endWidth = itemDensity * 12.0f + (24.0f * itemDensity + shortcutWidth);
                } else {
                    endWidth = 0.0f;
                }
            } else {
                float itemDensity = presenter.density;
                endWidth = 16.0f * itemDensity + itemDensity * 12.0f;
            }

            maxContentWidth = Math.max(maxContentWidth, startWidth + endWidth);
        }

        // The widest row is clamped to 168 to 300 dp, then capped by the container width less 16
        // dp and both paddings, with that cap never below 120 dp. Example at density 2: a 148 px
        // start and a 112 px end give 260 px, which is raised to 336 px. In a 1000 px container
        // the cap is 944 px, so the content stays 336 px and the width becomes 360 px.
        float clampedWidth = Math.min(Math.max(maxContentWidth, 168.0f * this.presenter.density), 300.0f * this.presenter.density);
        float containerWidth = this.presenter.container.getWidth();
        float currentDensity = this.presenter.density;
        float availableWidth = containerWidth - 16.0f * currentDensity - this.padding * 2;
        float minimumWidth = 120.0f * currentDensity;
        float contentWidth = Math.min(clampedWidth, availableWidth < minimumWidth ? minimumWidth : availableWidth);
        // Holds top plus bottom padding, serves as the horizontal padding in width, and then
        // accumulates each row's height.
        int totalHeight = this.padding * 2;
        this.width = (int) (contentWidth + totalHeight);
        ContextMenuPresenter presenter = this.presenter;
        int index = 0;
        for (Object entry : this.items) {
            int nextIndex = index + 1;
            // A negative index here means the counter overflowed int.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }

            MenuItemView itemView = new MenuItemView(presenter, context, (MenuItemModel) entry, index);
            this.itemViews.add(itemView);
            this.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight));
            totalHeight += this.itemHeight;
            index = nextIndex;
        }

        // Example: 12 px padding and three 64 px rows give 24 + 192 = 216 px.
        this.height = totalHeight;
    }

    /**
     * Steps from startIndex by direction, wrapping at both ends, and returns the first enabled
     * row, testing startIndex itself last. Returns -1 when nothing is enabled or the list is
     * empty, since the loop then never runs. The double modulo keeps negatives in range: with 4
     * items, start 0 and direction -1, step 1 gives ((-1 % 4) + 4) % 4 = 3.
     */
    public final int findEnabledIndex(int startIndex, int direction) {
        List items = this.items;
        int size = items.size();
        for (int step = 1; step <= size; ++step) {
            int candidate = ((direction * step + startIndex) % size + size) % size;
            if (((MenuItemModel) items.get(candidate)).enabled) {
                return candidate;
            }

            if (step == size) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Returns the row with top <= y < bottom in this view's coordinates, or -1 in the padding or
     * outside. A y on a shared border belongs to the lower row.
     */
    public final int indexAtY(float y) {
        Iterator iterator = this.itemViews.iterator();
        while (iterator.hasNext()) {
            MenuItemView itemView = (MenuItemView) iterator.next();
            if (itemView != null && y >= itemView.getTop() && y < itemView.getBottom()) {
                return itemView.index;
            }
        }

        return -1;
    }

    /**
     * Repaints only the previously and newly selected rows, and does nothing when the index is
     * unchanged.
     */
    public final void updateSelection(int index) {
        int previous = this.selectedIndex;
        if (index == previous) {
            return;
        }

        this.selectedIndex = index;
        Iterator iterator = this.itemViews.iterator();
        while (iterator.hasNext()) {
            MenuItemView itemView = (MenuItemView) iterator.next();
            if (itemView != null) {
                int itemIndex = itemView.index;
                if (itemIndex != previous && itemIndex != index) {
                    continue;
                }

                itemView.invalidate();
            }
        }
    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent event) {
        ContextMenuPresenter presenter = this.presenter;
        ArrayList panels = presenter.menuPanels;
        int actionMasked = event.getActionMasked();
        int level = this.level;
        // Only move, enter and exit are acted on, though every hover event is consumed.
        if (actionMasked != MotionEvent.ACTION_HOVER_MOVE && actionMasked != MotionEvent.ACTION_HOVER_ENTER) {
            if (actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                // Exit forgets the last point but clears the highlight only when no deeper panel
                // is open, so the row that owns an open submenu stays highlighted.
                this.lastPoint = new float[]{-1f, -1f};
                if (panels.size() <= level + 1) {
                    this.updateSelection(-1);
                    return true;
                }
            }
        } else {
            int childLevel = level + 1;
            EditorMenuView submenu = (EditorMenuView) ListUtils.getOrNull(childLevel, panels);
            // Converts the pointer to container coordinates so it can be compared with the
            // submenu's bounds.
            float pointerX = event.getX() + this.bounds.left;
            float pointerY = event.getY() + this.bounds.top;
            float previousX = this.lastPoint[0];
            float previousY = this.lastPoint[1];
            this.lastPoint = new float[]{pointerX, pointerY};
            if (submenu != null && previousX >= 0.0f) {
                AnchorRect submenuBounds = submenu.bounds;
                // Triangle between the previous pointer position and the submenu's nearest vertical edge
                float edgeX = submenuBounds.left;
                // The submenu counts as lying to the right when its left edge reaches this panel's
                // right edge minus 8 dp; otherwise its right edge is used.
                if (!(edgeX >= this.bounds.right - 8.0f * presenter.density)) {
                    edgeX = submenuBounds.right;
                }

                float edgeTop = submenuBounds.top;
                float edgeBottom = submenuBounds.bottom;
                float dx = pointerX - edgeX;
                float side1 = (previousY - edgeTop) * dx - (pointerY - edgeTop) * (previousX - edgeX);
                float side2 = (edgeTop - edgeBottom) * dx - (pointerY - edgeBottom) * (edgeX - edgeX);
                float side3 = (edgeBottom - previousY) * (pointerX - previousX) - (pointerY - previousY) * (edgeX - previousX);
                // The pointer is inside the triangle, or on its border, when the three cross
                // products do not mix signs.
                boolean hasNegative = side1 < 0.0f || side2 < 0.0f || side3 < 0.0f;
                boolean hasPositive = side1 > 0.0f || side2 > 0.0f || side3 > 0.0f;
                // Pointer moves inside the triangle towards the submenu: keep the current state
                if (!hasNegative || !hasPositive) {
                    return true;
                }
            }

            int index = this.indexAtY(event.getY());
            // Disabled rows count as no row.
            if (index < 0 || !((MenuItemModel) this.items.get(index)).enabled) {
                index = -1;
            }

            if (index != this.selectedIndex) {
                this.updateSelection(index);
            }

            // Cancels any earlier delayed task, so only the latest hovered row can fire.
            MenuRunnable pending = this.pendingHoverTask;
            if (pending != null) {
                this.getHandler().removeCallbacks(pending);
            }

            this.pendingHoverTask = null;
            // A row with children posts a task 120 ms later and returns, leaving any open submenu
            // in place. A later hover event cancels that task first.
            if (index >= 0 && !((MenuItemModel) this.items.get(index)).children.isEmpty()) {
                MenuRunnable openTask = this.pendingHoverTask = new MenuRunnable(index, 2, this, presenter);
                this.getHandler().postDelayed(openTask, 120L);
                return true;
            }

            // Hovering an enabled row without children closes every panel deeper than this one,
            // from the end of the list, and clears the presenter's lastOpened.
            if (submenu != null && index >= 0) {
                while (panels.size() > childLevel) {
                    presenter.removePanelAt(panels.size() - 1);
                }

                presenter.lastOpened = null;
            }
        }

        return true;
    }

    /**
     * Consumes every touch event without calling super, so the row views get no touch dispatch and
     * selection is tracked here instead.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        int actionMasked = event.getActionMasked();
        ContextMenuPresenter presenter = this.presenter;
        int selection = -1;
        // Down and move share the selection tracking below.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            // On release over an enabled row, with x inside the panel's width, the presenter
            // receives the choice. Any other release clears the highlight.
            if (actionMasked == MotionEvent.ACTION_UP) {
                int index = this.indexAtY(y);
                boolean withinWidth = event.getX() >= 0.0f && event.getX() <= this.getWidth();
                if (index >= 0 && withinWidth && ((MenuItemModel) this.items.get(index)).enabled) {
                    presenter.onItemSelected(this, index);
                    return true;
                }

                this.updateSelection(-1);
                return true;
            }

            // Cancel clears the highlight, and other actions are ignored.
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    return true;
                }

                this.updateSelection(-1);
                return true;
            }
        }

        int index = this.indexAtY(y);
        if (index >= 0 && ((MenuItemModel) this.items.get(index)).enabled) {
            selection = index;
        }

        if (selection != this.selectedIndex) {
            this.updateSelection(selection);
            // Haptic feedback fires only while dragging onto a new enabled row, and only when
            // haptics are on.
            if (selection >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && (Boolean) presenter.hapticsProvider.invoke()) {
                presenter.container.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
        }

        return true;
    }
}
