package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The attachment bar: a floating pill with a row of buttons for the selected image, video or
 * file. The editor view fills it, measures it and places it; the bar draws, shows and hides
 * itself.
 */
public final class AttachmentBar extends FrameLayout {
    public final AttachmentBarActions actions;
    public final float density;
    public final LinearLayout row;
    public final ArrayList<ActionButton> buttons = new ArrayList<>();
    public BarInfo info;
    public boolean showing;
    public int widthPx;
    /**
     * The button size in dp; the view shrinks it when the bar does not fit.
     */
    public float buttonSize = 44.0f;

    public AttachmentBar(Context context, AttachmentBarActions actions) {
        super(context);
        this.actions = actions;
        this.density = context.getResources().getDisplayMetrics().density;
        this.row = new LinearLayout(context);
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        this.row.setGravity(Gravity.CENTER_VERTICAL);
        // 4dp in pixels. For example, at density 2.75 that is 11px.
        int padding = (int) (4.0f * this.density);
        this.row.setPadding(padding, 0, padding, 0);
        addView(this.row, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setElevation(8.0f * this.density);
        setClipToOutline(true);
        // Starts hidden, with showing false.
        setVisibility(GONE);
    }

    public final int getBarHeight() {
        // For example, 44dp buttons plus 4 make 48dp, which is 96px at density 2.0.
        return (int) ((this.buttonSize + 4.0f) * this.density);
    }

    public final int getBarWidth() {
        return this.widthPx;
    }

    public final void addButton(ActionButton button) {
        this.buttons.add(button);
        this.row.addView(button);
    }

    /**
     * Gives every button the current size; the width button grows to fit its label.
     */
    public final void applyButtonSize() {
        for (ActionButton button : this.buttons) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(button.computeWidth(this.buttonSize), (int) (this.buttonSize * this.density));
            button.setLayoutParams(params);
        }
    }

    /**
     * Card colour with a hairline edge, laid out in the language's direction.
     */
    public final void applyLook() {
        FontManager look = this.actions.host.getEditor().look;
        GradientDrawable background = new GradientDrawable();
        background.setColor(look.cardColor);
        background.setCornerRadius(12.0f * this.density);
        // At least 1px, since 0.75 at density 1.0 would truncate to 0.
        background.setStroke(Math.max(1, (int) (0.75f * this.density)), look.hairlineColor);
        setBackground(background);
        setLayoutDirection(this.actions.host.getArabic() ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        for (ActionButton button : this.buttons) {
            button.invalidate();
        }
    }

    public final boolean reducedMotion() {
        // A scale of 0 means system animations are off. When the setting is unset the default is
        // 1.
        return Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }

    /**
     * Hides the bar, fading it out unless immediate or animations are off.
     */
    public final void hide(boolean immediate) {
        if (!this.showing) {
            return;
        }
        this.showing = false;
        // Cancels any running fade or show before changing state.
        animate().cancel();
        if (immediate || reducedMotion()) {
            setVisibility(GONE);
            return;
        }
        animate().alpha(0.0f).setDuration(100L).withEndAction(() -> {
            // A show during the fade sets showing again, which keeps the bar visible.
            if (!this.showing) {
                setVisibility(GONE);
            }
        }).start();
    }
}
