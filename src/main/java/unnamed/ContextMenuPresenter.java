package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class ContextMenuPresenter {
    public Pair lastOpened;
    public boolean isReversed;

    public final FrameLayout container;

    public final ErrorCallback windowProvider;

    public final ErrorCallback isRtlProvider;

    public final ErrorCallback fallbackProvider;

    public MenuOverlayView overlayView;

    public final ArrayList menuPanels;

    public long lastEventTime;

    public final Handler mainHandler;

    public final PathInterpolator animationInterpolator;

    public final LazyHolder state;

    public final float density;

    public ContextMenuPresenter(FrameLayout frameLayout, ErrorCallback errorCallback, ErrorCallback errorCallback2, ErrorCallback errorCallback3) {
        container = frameLayout;
        windowProvider = errorCallback;
        isRtlProvider = errorCallback2;
        fallbackProvider = errorCallback3;
        density = frameLayout.getResources().getDisplayMetrics().density;
        mainHandler = new Handler(Looper.getMainLooper());
        menuPanels = new ArrayList();
        animationInterpolator = new PathInterpolator(0.2f, 0.8f, 0.2f, 1.0f);
        state = new LazyHolder(new MenuTypeface());
    }

    public static final float spToPx(ContextMenuPresenter contextMenuPresenter, float f) {
        // Unit 2 is scaled pixels, so the result follows the user's font scale.
        return TypedValue.applyDimension(2, f, contextMenuPresenter.container.getResources().getDisplayMetrics());
    }

    public static final int withAlpha(ContextMenuPresenter contextMenuPresenter, int i, float f) {
        // Scales only the alpha byte and keeps the RGB bits. Example: 0x80FF0000 with 0.5 gives
        // alpha 64, which is 0x40FF0000.
        return ((MathUtils.clampInt((int) (((float) Color.alpha(i)) * f), 0, 255) << 24) & -16777216) | 16777215 & i;
    }

    public static void show(ContextMenuPresenter contextMenuPresenter, AnchorRect anchorRect, ArrayList menuActionGroups, boolean z, boolean z2) {
        FrameLayout frameLayout = contextMenuPresenter.container;
        if (menuActionGroups.isEmpty()) {
            return;
        }
        // Any open menu is torn down without animation before building the new one, so at most one
        // overlay exists.
        contextMenuPresenter.dismiss(false);
        contextMenuPresenter.isReversed = z;
        Context context = frameLayout.getContext();
        context.getClass();
        MenuOverlayView menuOverlayView = new MenuOverlayView(contextMenuPresenter, context);
        contextMenuPresenter.overlayView = menuOverlayView;
        // The overlay fills the container so it can catch touches outside the panels.
        frameLayout.addView(menuOverlayView, new FrameLayout.LayoutParams(-1, -1));
        contextMenuPresenter.addLevel(menuActionGroups, 0, anchorRect, null, z2);
        Map strings = AccessibilityText.strings;
        menuOverlayView.announceForAccessibility(AccessibilityText.announcement("Menu", (Boolean) contextMenuPresenter.isRtlProvider.invoke()));
    }

    public final void onItemSelected(EditorMenuView menuPanelView, int i) {
        MenuItemModel menuItemModel = (MenuItemModel) ListUtils.getOrNull(i, menuPanelView.items);
        if (menuItemModel == null || !menuItemModel.enabled) {
            return;
        }
        if (!menuItemModel.children.isEmpty()) {
            openSubmenu(menuPanelView, i, false);
        } else {
            ActionCallback actionCallback = menuItemModel.action;
            // Dismiss before running the action, so the action can open a new menu without that
            // menu being dismissed too.
            dismiss(true);
            actionCallback.invoke();
        }
    }

    public final boolean areAnimationsDisabled() {
        Context context = container.getContext();
        context.getClass();
        // A duration scale of exactly 0 means the user turned animations off. Views are then added
        // and removed at once.
        return Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
    }

    public final void removeItemAt(int i) {
        Object objRemove = menuPanels.remove(i);
        objRemove.getClass();
        View view = (EditorMenuView) objRemove;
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
        // The fade-out keeps the view in its parent until the end action runs. The panel has
        // already left menuPanels, so it no longer counts as a level.
        view.animate().alpha(0.0f).setDuration(90L).withEndAction(new DebounceTask(15, view)).start();
    }

    public final void dismiss(boolean z) {
        View remove = overlayView;
        if (remove == null) {
            return;
        }
        overlayView = null;
        // Drops pending delayed work, such as hover-open submenus, that would act on the menu
        // being closed.
        mainHandler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuPanels;
        // The panels are copied before the list is cleared, so the fade-out can still reach them
        // after the presenter counts as closed.
        ArrayList arrayList2 = new ArrayList(arrayList);
        arrayList.clear();
        if (!z || areAnimationsDisabled()) {
            FrameLayout frameLayout = container;
            frameLayout.removeView(remove);
            return;
        }
        remove.setClickable(false);
        Iterator iterator = arrayList2.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            ((EditorMenuView) iterator.next()).animate().cancel();
        }
        Iterator iterator2 = arrayList2.iterator();
        iterator2.getClass();
        while (iterator2.hasNext()) {
            ((EditorMenuView) iterator2.next()).animate().alpha(0.0f).setDuration(90L).setInterpolator(animationInterpolator).start();
        }
        // The overlay is removed after 100ms, just past the 90ms fade, so the panels finish fading
        // out while still attached.
        remove.postDelayed(new DelayedDismissAction(this, 15, remove), 100L);
    }

    public final void addLevel(List list, int i, AnchorRect anchorRect, AnchorRect anchorRect2, boolean z) {
        ArrayList arrayList;
        // Trim deeper levels so that level i becomes the last panel. Opening a sibling submenu
        // replaces the old one.
        while (true) {
            arrayList = menuPanels;
            if (arrayList.size() <= i) {
                break;
            } else {
                removeItemAt(arrayList.size() - 1);
            }
        }
        ViewGroup viewGroup = overlayView;
        // A dismiss may have happened during the trim; nothing is added without an overlay.
        if (viewGroup == null) {
            return;
        }
        FrameLayout frameLayout = container;
        Context context = frameLayout.getContext();
        context.getClass();
        EditorMenuView menuPanelView = new EditorMenuView(this, context, list, i);
        float width = (float) frameLayout.getWidth();
        float height = (float) frameLayout.getHeight();
        float f = density;
        float f2 = 8.0f * f;
        ErrorCallback errorCallback = isRtlProvider;
        int i2 = menuPanelView.width;
        int i3 = menuPanelView.height;
        PositionResult positionResult;
        if (anchorRect2 == null) {
            // Top level: placed below the anchor, or above it when requested or when only that fits
            float f3 = i2;
            float f4 = i3;
            float f5 = f * 4.0f;
            boolean zBooleanValue = ((Boolean) errorCallback.invoke()).booleanValue();
            anchorRect.getClass();
            float f6 = zBooleanValue ? anchorRect.right : anchorRect.left;
            float f7 = zBooleanValue ? f6 - f3 : f6;
            float f8 = (width - f2) - f3;
            boolean z2 = false;
            // If the panel is wider than the space inside the 8dp margins, it is pinned to the
            // left margin rather than clamped.
            float f9 = f8 < f2 ? f2 : Math.min(Math.max(f7, f2), f8);
            float f10 = anchorRect.bottom + f5;
            float f11 = (anchorRect.top - f5) - f4;
            float f12 = height - f2;
            boolean z3 = f10 + f4 <= f12;
            boolean z4 = f11 >= f2;
            // Pick above when it was asked for and fits, or when below does not fit and either
            // above fits or the space over the anchor is larger than the space under it.
            if ((z && z4) || (!z3 && (z4 || anchorRect.top - f2 > f12 - anchorRect.bottom))) {
                z2 = true;
            }
            float f13 = f12 - f4;
            // Clamp the top into the margins; if the panel is taller than the free height it is
            // pinned to the top margin. Example: density 2, margin 16, height 800, panel 300 gives
            // a valid range of 16 to 484.
            float f14 = f13 < f2 ? f2 : Math.min(Math.max(z2 ? f11 : f10, f2), f13);
            // The pivot sits where the anchor edge meets the panel, so the grow animation starts
            // from the anchor. Its y is the panel's bottom when placed above and its top when
            // placed below.
            positionResult = new PositionResult(f9, f14, f3 < 0.0f ? 0.0f : Math.min(Math.max(f6 - f9, 0.0f), f3), !z2 ? 0.0f : f4);
        } else {
            // Submenu: placed beside the parent panel, on the other side when the preferred one does not fit
            float f3 = i2;
            float f4 = i3;
            float f5 = f * 4.0f;
            float f6 = f * 6.0f;
            boolean zBooleanValue = ((Boolean) errorCallback.invoke()).booleanValue();
            float parentRight = anchorRect.right;
            float parentLeft = anchorRect.left;
            float itemTop = anchorRect2.top;
            // The submenu overlaps the parent by 4dp. In right-to-left layouts the preferred side
            // is to the left of the parent.
            float preferredX = zBooleanValue ? (parentLeft + f5) - f3 : parentRight - f5;
            float fallbackX = zBooleanValue ? parentRight - f5 : (parentLeft + f5) - f3;
            boolean preferredFits = preferredX >= f2 && preferredX + f3 <= width - f2;
            float f7 = fallbackX;
            // The fallback side is used only when the preferred side overflows and the fallback
            // fits; if neither fits, the preferred side is kept and clamped below.
            if (preferredFits || !(fallbackX >= f2 && fallbackX + f3 <= width - f2)) {
                f7 = preferredX;
            }
            float f8 = (width - f2) - f3;
            float f9 = f8 < f2 ? f2 : Math.min(Math.max(f7, f2), f8);
            float f10 = (height - f2) - f4;
            // Moved up 6dp so the submenu's first row lines up with the item that opened it.
            float f11 = f10 < f2 ? f2 : Math.min(Math.max(itemTop - f6, f2), f10);
            // Scale from the edge facing the parent: the left edge when the submenu lies right of
            // the parent's centre.
            float pivotX = f9 >= ((parentRight - parentLeft) / 2.0f) + parentLeft ? 0.0f : f3;
            // Vertical pivot at the opening item's centre, relative to the panel top and clamped
            // into the panel.
            float f12 = ((itemTop + anchorRect2.bottom) / 2.0f) - f11;
            float pivotY = f4 < 0.0f ? 0.0f : Math.min(Math.max(f12, 0.0f), f4);
            positionResult = new PositionResult(f9, f11, pivotX, pivotY);
        }
        float f15 = positionResult.x;
        float f17 = positionResult.y;
        menuPanelView.bounds = new AnchorRect(f15, f17, i2 + f15, i3 + f17);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i2, i3);
        // 51 is TOP|LEFT, so the margins act as absolute coordinates inside the overlay.
        layoutParams.gravity = 51;
        layoutParams.leftMargin = (int) f15;
        layoutParams.topMargin = (int) f17;
        viewGroup.addView(menuPanelView, layoutParams);
        menuPanels.add(menuPanelView);
        menuPanelView.setPivotX(positionResult.pivotX);
        menuPanelView.setPivotY(positionResult.pivotY);
        if (areAnimationsDisabled()) {
            menuPanelView.setAlpha(1.0f);
            return;
        }
        menuPanelView.setAlpha(0.0f);
        menuPanelView.setScaleX(0.96f);
        menuPanelView.setScaleY(0.96f);
        menuPanelView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(120L).setInterpolator(animationInterpolator).start();
    }

    public final void openSubmenu(EditorMenuView menuPanelView, int i, boolean z) {
        int i2 = menuPanelView.level;
        MenuItemModel menuItemModel = (MenuItemModel) ListUtils.getOrNull(i, menuPanelView.items);
        if (menuItemModel == null) {
            return;
        }
        List list = menuItemModel.children;
        if (list.isEmpty() || !menuItemModel.enabled) {
            return;
        }
        ArrayList arrayList = menuPanels;
        int size = arrayList.size();
        int i3 = i2 + 1;
        // If this same item's submenu is already open at the next level, return without rebuilding
        // it, which avoids flicker on repeated hover or keys.
        if (size > i3) {
            Pair pair = lastOpened;
            Integer numValueOf = Integer.valueOf(i);
            if (ObjectUtils.areEqual(pair, new Pair(menuPanelView, numValueOf))) {
                return;
            }
            while (arrayList.size() > i3) {
                removeItemAt(arrayList.size() - 1);
            }
        }
        Iterator iterator = menuPanelView.itemViews.iterator();
        Object next = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next2 = iterator.next();
            MenuItemView menuItemView = (MenuItemView) next2;
            if (menuItemView != null && menuItemView.index == i) {
                next = next2;
                break;
            }
        }
        MenuItemView menuItemView2 = (MenuItemView) next;
        AnchorRect anchorRect = menuItemView2 != null ? new AnchorRect(menuPanelView.bounds.left, menuPanelView.bounds.top + ((float) menuItemView2.getTop()), menuPanelView.bounds.right, menuPanelView.bounds.top + ((float) menuItemView2.getBottom())) : null;
        // No item view means no row geometry to anchor to, so nothing opens.
        if (anchorRect == null) {
            return;
        }
        lastOpened = new Pair(menuPanelView, Integer.valueOf(i));
        addLevel(list, i3, menuPanelView.bounds, anchorRect, false);
        EditorMenuView menuPanelView2 = (EditorMenuView) ListUtils.lastOrNull(arrayList);
        if (menuPanelView2 == null) {
            return;
        }
        menuPanelView.updateSelection(i);
        // When the submenu is opened from the keyboard, focus moves to its first enabled item.
        if (z) {
            menuPanelView2.updateSelection(menuPanelView2.findEnabledIndex(-1, 1));
        }
    }

    // D-pad, Home/End and Enter key codes
    public static final Set navigationKeyCodes = CollectionUtils.setOf(new Integer[]{20, 19, 21, 22, 122, 123, 66, 160, 23});

    public String label = "";

    public final TextPaint textPaint = new TextPaint(1);
}
