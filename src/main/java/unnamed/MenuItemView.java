/*
 * Paints one menu row from its MenuItemModel, using the presenter's look, density and text paint.
 * Every horizontal position is mirrored when the layout is right-to-left. The highlight shows when
 * the parent panel's selectedIndex equals this row's index. Layout works in from both edges: the
 * icon at the start, then the arrow or shortcut at the end, and the label gets the width left
 * between them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

/**
 * Draws one menu row: the highlight when selected, a check or icon, the label, and a shortcut
 * hint or a submenu arrow at the end. Disabled rows are faded. Touches are handled by the panel.
 */
public final class MenuItemView extends View {
    public final ContextMenuPresenter presenter;
    public final MenuItemModel item;
    public final int index;

    public MenuItemView(ContextMenuPresenter presenter, Context context, MenuItemModel item, int index) {
        super(context);
        this.presenter = presenter;
        this.item = item;
        this.index = index;
        // Screen readers hear the shortcut after the label, separated by a comma.
        setContentDescription(item.shortcut != null ? item.label + ", " + item.shortcut : item.label);
        setEnabled(item.enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ContextMenuPresenter presenter = this.presenter;
        FontManager look = (FontManager) presenter.lookProvider.invoke();
        float density = presenter.density;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float width = getWidth();
        float height = getHeight();
        // Disabled rows draw the icon, label, hint and arrow at 40% opacity.
        float alpha = this.item.enabled ? 1.0f : 0.4f;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A row whose parent is not an EditorMenuView is never highlighted.
        EditorMenuView panel = getParent() instanceof EditorMenuView ? (EditorMenuView) getParent() : null;
        if (panel != null && panel.selectedIndex == this.index) {
            fill.setColor(ColorUtils.withAlpha(0.08f, look.inkColor));
            canvas.drawRoundRect(0, 0, width, height, 8 * density, 8 * density, fill);
        }
        float iconSize = 18 * density;
        float pad = 12 * density;
        // A checked row shows the check mark in place of its own icon.
        String icon = this.item.checked ? "check" : this.item.icon;
        boolean hasIcon = icon != null;
        if (hasIcon) {
            float iconX = rtl ? width - pad - iconSize : pad;
            IconRenderer.draw(canvas, icon, iconX, (height - iconSize) / 2, iconSize, look.inkColor, alpha, false);
        }
        TextPaint paint = new TextPaint(presenter.textPaint);
        paint.setTextSize(ContextMenuPresenter.spToPx(presenter, 16f));
        paint.setColor(ColorUtils.withAlpha(alpha, look.inkColor));
        // With an icon, the label starts 12 + 28 = 40dp from the start edge; without one it starts
        // at 12dp.
        float start = pad + (hasIcon ? 28 * density : 0);
        float end = pad;
        // The arrow and the shortcut never both show: a submenu or showsArrow draws the chevron
        // and reserves 24dp, and the shortcut is skipped.
        if (!this.item.children.isEmpty() || this.item.showsArrow) {
            IconRenderer.draw(canvas, "chevron", rtl ? pad : width - pad - 16 * density, (height - 16 * density) / 2, 16 * density, look.mutedColor, alpha, rtl);
            end += 24 * density;
        } else if (this.item.shortcut != null) {
            TextPaint hint = new TextPaint(paint);
            hint.setTextSize(ContextMenuPresenter.spToPx(presenter, 13f));
            hint.setColor(ColorUtils.withAlpha(alpha, look.mutedColor));
            float hintWidth = hint.measureText(this.item.shortcut);
            // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // middle at half the row height.
            float baseline = height / 2 - (hint.ascent() + hint.descent()) / 2;
            canvas.drawText(this.item.shortcut, rtl ? pad : width - pad - hintWidth, baseline, hint);
            end += hintWidth + 12 * density;
        }
        // The label is cut with an ellipsis to the space left between start and end, and the width
        // is kept at zero or more.
        String label = TextUtils.ellipsize(this.item.label, paint, Math.max(0, width - start - end), TextUtils.TruncateAt.END).toString();
        float labelWidth = paint.measureText(label);
        float baseline = height / 2 - (paint.ascent() + paint.descent()) / 2;
        canvas.drawText(label, rtl ? width - start - labelWidth : start, baseline, paint);
    }
}
