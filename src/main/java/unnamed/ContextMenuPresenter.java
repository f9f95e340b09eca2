/*
 * Shows a cascading popup menu inside a full-size overlay that it adds to the given FrameLayout.
 * show() closes any earlier menu, adds the overlay and places the root panel at level 0. Choosing
 * an item with children calls openSubmenu, which adds a panel one level deeper through addLevel;
 * choosing a leaf dismisses the menu and then runs the item's action. menuPanels holds the open
 * panels in level order, and addLevel removes deeper panels before adding a new one. Every fade
 * and scale is skipped when the system animator duration scale is zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public final class ContextMenuPresenter {
    /**
     * Panel and row index of the most recently opened submenu, so openSubmenu can skip reopening
     * the same one.
     */
    public Pair lastOpened;
    /**
     * Copied from each show() call.
     */
    public boolean pointer;

    public final FrameLayout container;

    public final ValueSupplier lookProvider;

    public final ValueSupplier isRtlProvider;

    public final ValueSupplier hapticsProvider;

    public MenuOverlayView overlayView;

    /**
     * Open panels, root first; each new panel is appended after deeper ones are trimmed.
     */
    public final ArrayList menuPanels;

    public long lastEventTime;

    public final Handler mainHandler;

    public final PathInterpolator animationInterpolator;

    public final LazyHolder typeface;

    /**
     * Display density, used to turn the dp constants in addLevel into pixels.
     */
    public final float density;

    /**
     * The RTL provider is queried each time a panel is positioned, so a direction change affects
     * the next panel placed.
     */
    public ContextMenuPresenter(FrameLayout container, ValueSupplier lookProvider, ValueSupplier isRtlProvider, ValueSupplier hapticsProvider) {
        this.container = container;
        this.lookProvider = lookProvider;
        this.isRtlProvider = isRtlProvider;
        this.hapticsProvider = hapticsProvider;
        density = container.getResources().getDisplayMetrics().density;
        mainHandler = new Handler(Looper.getMainLooper());
        menuPanels = new ArrayList();
        // Cubic curve with control points (0.2, 0.8) and (0.2, 1.0): it moves quickly at first and
        // settles gently.
        animationInterpolator = new PathInterpolator(0.2f, 0.8f, 0.2f, 1.0f);
        typeface = new LazyHolder(new MenuTypeface());
    }

    public static final float spToPx(ContextMenuPresenter presenter, float sp) {
        // Scaled pixels, so the result follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, presenter.container.getResources().getDisplayMetrics());
    }

    /**
     * Scales the colour's existing alpha by alpha, clamps it to 0..255 and keeps the RGB bits
     * (0x00FFFFFF). For example, 0x80FF0000 with alpha 0.5 gives 128 × 0.5 = 64, so 0x40FF0000;
     * alpha 2.0 on an opaque colour gives 510, which is clamped to 255.
     */
    public static final int withAlpha(ContextMenuPresenter presenter, int color, float alpha) {
        return ((MathUtils.clampInt((int) (((float) Color.alpha(color)) * alpha), 0, 255) << 24) & -16777216) | 16777215 & color;
    }

    public static void show(ContextMenuPresenter presenter, AnchorRect anchor, ArrayList items, boolean pointer, boolean preferAbove) {
        FrameLayout frameLayout = presenter.container;
        // An empty list returns before dismiss, so any menu already open stays open.
        if (items.isEmpty()) {
            return;
        }
        // Removes the previous overlay at once, so two overlays never overlap.
        presenter.dismiss(false);
        presenter.pointer = pointer;
        Context context = frameLayout.getContext();
        // getClass() only makes a null context fail here.
        context.getClass();
        MenuOverlayView menuOverlayView = new MenuOverlayView(presenter, context);
        presenter.overlayView = menuOverlayView;
        frameLayout.addView(menuOverlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        presenter.addLevel(items, 0, anchor, null, preferAbove);
        // Announces the opening to accessibility services, passing the RTL flag along with the
        // text.
        menuOverlayView.announceForAccessibility(AccessibilityText.announcement("Menu", (Boolean) presenter.isRtlProvider.invoke()));
    }

    public final void onItemSelected(EditorMenuView panel, int index) {
        MenuItemModel item = (MenuItemModel) ListUtils.getOrNull(index, panel.items);
        // Missing and disabled rows do nothing.
        if (item == null || !item.enabled) {
            return;
        }
        if (!item.children.isEmpty()) {
            openSubmenu(panel, index, false);
        } else {
            // The action is captured and run only after dismiss(true). If the action calls show(),
            // the new menu is not closed, because dismissing afterwards would clear the new
            // overlay.
            ActionCallback action = item.action;
            dismiss(true);
            action.invoke();
        }
    }

    public final boolean areAnimationsDisabled() {
        Context context = container.getContext();
        context.getClass();
        // Only an exact scale of 0 counts as disabled; an unset value reads as 1.0.
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }

    public final void removePanelAt(int index) {
        // The panel leaves the list at once, so levels are correct even while it is still fading
        // on screen.
        Object removed = menuPanels.remove(index);
        removed.getClass();
        View view = (EditorMenuView) removed;
        // Stops an entrance animation that may still be running before the view is faded or
        // detached.
        view.animate().cancel();
        if (areAnimationsDisabled()) {
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        // Fades out over 90 ms and hands the view to an end action.
        view.animate().alpha(0.0f).setDuration(90L).withEndAction(new DebounceTask(15, view)).start();
    }

    public final void dismiss(boolean animate) {
        View overlay = overlayView;
        if (overlay == null) {
            return;
        }
        // Cleared first, so a second call returns early while the fade is in progress.
        overlayView = null;
        // A null token removes every pending callback and message on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null);
        ArrayList panels = menuPanels;
        // Copies the panels before the list is cleared, so they can still be animated.
        ArrayList closing = new ArrayList(panels);
        panels.clear();
        if (!animate || areAnimationsDisabled()) {
            // Removing the overlay also takes every panel inside it off screen.
            container.removeView(overlay);
            return;
        }
        // Stops the overlay from taking clicks while it fades.
        overlay.setClickable(false);
        Iterator iterator = closing.iterator();
        while (iterator.hasNext()) {
            ((EditorMenuView) iterator.next()).animate().cancel();
        }
        Iterator fading = closing.iterator();
        while (fading.hasNext()) {
            ((EditorMenuView) fading.next()).animate().alpha(0.0f).setDuration(90L).setInterpolator(animationInterpolator).start();
        }
        // Posted at 100 ms, just after the 90 ms fade has had time to finish.
        overlay.postDelayed(new DelayedDismissAction(this, 15, overlay), 100L);
    }

    public final void addLevel(List items, int level, AnchorRect anchor, AnchorRect itemAnchor, boolean preferAbove) {
        ArrayList panels;
        // Trim deeper levels so that level becomes the last panel. Opening a sibling submenu
        // replaces the old one.
        while (true) {
            panels = menuPanels;
            if (panels.size() <= level) {
                break;
            } else {
                removePanelAt(panels.size() - 1);
            }
        }
        ViewGroup overlay = overlayView;
        // The overlay is null once the menu has been dismissed; no panel is added then.
        if (overlay == null) {
            return;
        }
        FrameLayout frameLayout = container;
        Context context = frameLayout.getContext();
        context.getClass();
        EditorMenuView menuPanelView = new EditorMenuView(this, context, items, level);
        float width = (float) frameLayout.getWidth();
        float height = (float) frameLayout.getHeight();
        float d = density;
        // The 8 dp screen margin that panels are kept inside.
        float margin = 8.0f * d;
        int panelWidth = menuPanelView.width;
        int panelHeight = menuPanelView.height;
        PositionResult positionResult;
        if (itemAnchor == null) {
            // Top level: placed below the anchor, or above it when requested or when only that fits
            float w = panelWidth;
            float h = panelHeight;
            float gap = d * 4.0f;
            boolean rtl = ((Boolean) isRtlProvider.invoke()).booleanValue();
            anchor.getClass();
            float anchorX = rtl ? anchor.right : anchor.left;
            float x = rtl ? anchorX - w : anchorX;
            float maxX = (width - margin) - w;
            boolean placeAbove = false;
            // A panel wider than the space between the margins is pinned to the left margin. With
            // density 2, width 1080 and w 400, maxX = 1080 − 16 − 400 = 664, so an anchor at x 900
            // gives left 664.
            float left = maxX < margin ? margin : Math.min(Math.max(x, margin), maxX);
            float belowTop = anchor.bottom + gap;
            float aboveTop = (anchor.top - gap) - h;
            float maxBottom = height - margin;
            boolean fitsBelow = belowTop + h <= maxBottom;
            boolean fitsAbove = aboveTop >= margin;
            // Above is chosen when it is preferred and fits, or when below does not fit and either
            // above fits or there is more room above. With height 800, margin 16, h 300, anchor
            // 600..640 and gap 8: belowTop 648 + 300 > 784, aboveTop 292 ≥ 16, so the panel sits
            // above at top 292.
            if ((preferAbove && fitsAbove) || (!fitsBelow && (fitsAbove || anchor.top - margin > maxBottom - anchor.bottom))) {
                placeAbove = true;
            }
            float maxTop = maxBottom - h;
            float top = maxTop < margin ? margin : Math.min(Math.max(placeAbove ? aboveTop : belowTop, margin), maxTop);
            // The pivot sits at the anchor's x inside the panel, and at the top or bottom edge
            // next to the anchor, so the panel grows out of its anchor.
            positionResult = new PositionResult(left, top, w < 0.0f ? 0.0f : Math.min(Math.max(anchorX - left, 0.0f), w), !placeAbove ? 0.0f : h);
        } else {
            // Submenu: placed beside the parent panel, on the other side when the preferred one does not fit
            float w = panelWidth;
            float h = panelHeight;
            float overlap = d * 4.0f;
            float rowInset = d * 6.0f;
            boolean rtl = ((Boolean) isRtlProvider.invoke()).booleanValue();
            float parentRight = anchor.right;
            float parentLeft = anchor.left;
            float itemTop = itemAnchor.top;
            // The submenu overlaps the parent by 4 dp, on the right in LTR and on the left in RTL.
            float preferredX = rtl ? (parentLeft + overlap) - w : parentRight - overlap;
            float fallbackX = rtl ? parentRight - overlap : (parentLeft + overlap) - w;
            boolean preferredFits = preferredX >= margin && preferredX + w <= width - margin;
            float x = fallbackX;
            // The fallback side is used only when the preferred side fails and the fallback fits;
            // otherwise the preferred x is kept and then clamped.
            if (preferredFits || !(fallbackX >= margin && fallbackX + w <= width - margin)) {
                x = preferredX;
            }
            float maxX = (width - margin) - w;
            float left = maxX < margin ? margin : Math.min(Math.max(x, margin), maxX);
            float maxTop = (height - margin) - h;
            // The submenu's first row lines up roughly with the chosen row, 6 dp above it, clamped
            // to the margins.
            float top = maxTop < margin ? margin : Math.min(Math.max(itemTop - rowInset, margin), maxTop);
            // A panel whose left edge is at or past the parent's centre grows from its left edge;
            // otherwise it grows from its right edge.
            float pivotX = left >= ((parentRight - parentLeft) / 2.0f) + parentLeft ? 0.0f : w;
            float itemCenter = ((itemTop + itemAnchor.bottom) / 2.0f) - top;
            float pivotY = h < 0.0f ? 0.0f : Math.min(Math.max(itemCenter, 0.0f), h);
            positionResult = new PositionResult(left, top, pivotX, pivotY);
        }
        float left = positionResult.x;
        float top = positionResult.y;
        // These bounds in overlay coordinates become the parent anchor for this panel's own
        // submenus.
        menuPanelView.bounds = new AnchorRect(left, top, panelWidth + left, panelHeight + top);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(panelWidth, panelHeight);
        // TOP|LEFT, so the margins act as absolute coordinates inside the overlay.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Fractional positions are cut to whole pixels here, while the bounds keep the float
        // values.
        layoutParams.leftMargin = (int) left;
        layoutParams.topMargin = (int) top;
        overlay.addView(menuPanelView, layoutParams);
        menuPanels.add(menuPanelView);
        menuPanelView.setPivotX(positionResult.pivotX);
        menuPanelView.setPivotY(positionResult.pivotY);
        if (areAnimationsDisabled()) {
            menuPanelView.setAlpha(1.0f);
            return;
        }
        menuPanelView.setAlpha(0.0f);
        // Enters by fading in from 0 and scaling from 96 % to full size over 120 ms around the
        // pivot.
        menuPanelView.setScaleX(0.96f);
        menuPanelView.setScaleY(0.96f);
        menuPanelView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(120L).setInterpolator(animationInterpolator).start();
    }

    public final void openSubmenu(EditorMenuView menuPanelView, int index, boolean fromKeyboard) {
        int level = menuPanelView.level;
        MenuItemModel item = (MenuItemModel) ListUtils.getOrNull(index, menuPanelView.items);
        if (item == null) {
            return;
        }
        List children = item.children;
        if (children.isEmpty() || !item.enabled) {
            return;
        }
        ArrayList panels = menuPanels;
        int size = panels.size();
        int childLevel = level + 1;
        if (size > childLevel) {
            // When a deeper panel exists for the same row, nothing happens, so repeated requests
            // on one row keep the submenu open.
            if (ObjectUtils.areEqual(lastOpened, new Pair(menuPanelView, Integer.valueOf(index)))) {
                return;
            }
            while (panels.size() > childLevel) {
                removePanelAt(panels.size() - 1);
            }
        }
        Iterator iterator = menuPanelView.itemViews.iterator();
        Object found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object candidate = iterator.next();
            MenuItemView menuItemView = (MenuItemView) candidate;
            if (menuItemView != null && menuItemView.index == index) {
                found = candidate;
                break;
            }
        }
        MenuItemView row = (MenuItemView) found;
        // Turns the row's top and bottom offsets within the panel into overlay coordinates using
        // the panel's stored bounds.
        AnchorRect anchorRect = row != null ? new AnchorRect(menuPanelView.bounds.left, menuPanelView.bounds.top + ((float) row.getTop()), menuPanelView.bounds.right, menuPanelView.bounds.top + ((float) row.getBottom())) : null;
        // No matching row view means no anchor, and no submenu opens.
        if (anchorRect == null) {
            return;
        }
        lastOpened = new Pair(menuPanelView, Integer.valueOf(index));
        addLevel(children, childLevel, menuPanelView.bounds, anchorRect, false);
        EditorMenuView submenu = (EditorMenuView) ListUtils.lastOrNull(panels);
        if (submenu == null) {
            return;
        }
        // Keeps the parent row highlighted while its submenu is open.
        menuPanelView.updateSelection(index);
        if (fromKeyboard) {
            // Keyboard opens also select an enabled row in the new panel, starting the search from
            // -1 and stepping by 1.
            submenu.updateSelection(submenu.findEnabledIndex(-1, 1));
        }
    }

    // D-pad, Home/End and Enter key codes
    public static final Set navigationKeyCodes = CollectionUtils.setOf(new Integer[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MOVE_HOME, KeyEvent.KEYCODE_MOVE_END,
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER});

    public String typedPrefix = "";

    /**
     * Anti-aliased, so glyph edges drawn with it are smoothed.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
}
