/*
 * Draws one round-cornered button of an attachment bar as a custom View. It shows an icon chosen
 * by its role or, for the width role, an icon followed by a text label. Touch handling scales the
 * view down on press and back up with an overshoot on release or cancel. The pressed flag and
 * pressProgress decide which fills and icon colors onDraw paints. Colors come from the look of the
 * bar's host editor, and clicks go to a ButtonClickHandler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.functions.Function1;

public final class ActionButton extends View {
    public final AttachmentBar bar;
    public final ButtonRole role;
    public final String description;
    public final Function1 onClick;
    public final Paint paint;
    public final RectF bounds;
    public boolean selected;
    /**
     * Used both as the alpha of an accent overlay and as the blend weight toward the paper color
     * for the align roles. A value at or below zero draws no overlay.
     */
    public float pressProgress;
    public boolean pressed;
    public ValueAnimator animator;
    /**
     * Text shown by the width role. While it is empty, computeWidth measures "100%" in its place.
     */
    public String label = "";

    public ActionButton(AttachmentBar bar, ButtonRole role, String description, Function1 onClick) {
        super(bar.getContext());
        this.bar = bar;
        this.role = role;
        this.description = description;
        this.onClick = onClick;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        setContentDescription(description);
        setClickable(true);
        // Clickable but never focusable, so taps act at once without moving focus.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(new ButtonClickHandler(0, this));
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The text size is 13 scaled by the bar density, so label measurement in computeWidth
        // follows the screen density.
        this.paint.setTextSize(bar.density * 13.0f);
    }

    /**
     * Returns r dp in pixels. The width role instead returns the larger of that and the space its
     * content needs. Example with density 2 and a label 30 px wide: 10*2 + 4*2 + 20*2 + 10*2 + 30
     * = 118, so r = 40 gives max(80, 118) = 118.
     */
    public final int computeWidth(float r) {
        if (role != ButtonRole.WIDTH) {
            return (int) (r * bar.density);
        }
        float measureText = paint.measureText(label.length() == 0 ? "100%" : label);
        float scale = bar.density;
        // Room for the icon, the gap and the label, plus padding on both sides.
        return Math.max((int) (r * scale), (int) (10.0f * scale + (4.0f * scale + (20.0f * scale + 10.0f * scale) + measureText)));
    }

    public final ButtonRole getRole() {
        return role;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String icon;
        canvas.getClass();
        AttachmentBar bar = this.bar;
        // Colors are read from the editor's look on every draw, so a theme change shows on the
        // next invalidate.
        FontManager look = bar.actions.host.getEditor().getLook();
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        int accentColorDim = look.inkColor;
        int paperColor = look.paperColor;
        // Red used for the delete role; a lighter shade in dark mode.
        int deleteColor;
        if (look.darkMode) {
            deleteColor = -882306;
        } else {
            deleteColor = -4176837;
        }
        // Despite its name, this holds the density factor, not a corner radius. Every size below
        // is a dp value multiplied by it.
        float radius = bar.density;
        float boxSize = 36.0f * radius;
        RectF rectF = this.bounds;
        ButtonRole role = this.role;
        // The width role spans the full view minus a 2 dp inset on each side. Other roles get a
        // centred 36 dp square.
        if (role == ButtonRole.WIDTH) {
            float inset = 2.0f * radius;
            rectF.set(inset, centerY - boxSize / 2.0f, width - inset, centerY + boxSize / 2.0f);
        } else {
            rectF.set(centerX - boxSize / 2.0f, centerY - boxSize / 2.0f, centerX + boxSize / 2.0f, centerY + boxSize / 2.0f);
        }
        float cornerRadius = 6.0f * radius;
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        // While pressed, a 10% alpha fill is drawn, in the delete color for the delete role and in
        // the ink color otherwise.
        if (this.pressed) {
            float pressedAlpha = 0.1f;
            paint.setColor(ColorUtils.withAlpha(pressedAlpha, role == ButtonRole.DELETE ? deleteColor : accentColorDim));
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        // A second overlay whose alpha is pressProgress. It can stack on top of the pressed fill.
        if (this.pressProgress > 0.0f) {
            paint.setColor(ColorUtils.withAlpha(this.pressProgress, accentColorDim));
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        // The delete role draws its icon in red, and the align roles fade their icon from ink to
        // paper. The copy role keeps the ink color.
        if (role == ButtonRole.DELETE) {
            accentColorDim = deleteColor;
        } else if (role == ButtonRole.START || role == ButtonRole.CENTER || role == ButtonRole.END) {
            // Blend each channel from the accent color towards the paper color as the press progresses.
            float progress = this.pressProgress;
            int red = accentColorDim >> 16 & 0xff;
            // Example: ink red 0x20 (32), paper red 0xF0 (240), progress 0.5 gives (240-32)*0.5+32
            // = 136. The top byte is forced to 0xff, so the blended color is always opaque.
            int blended = MathUtils.clampInt((int) (((paperColor >> 16 & 0xff) - red) * progress + red), 0, 255) << 16 | 0xff000000;
            int green = accentColorDim >> 8 & 0xff;
            blended = blended | MathUtils.clampInt((int) (((paperColor >> 8 & 0xff) - green) * progress + green), 0, 255) << 8;
            int blue = accentColorDim & 0xff;
            accentColorDim = blended | MathUtils.clampInt((int) (((paperColor & 0xff) - blue) * progress + blue), 0, 255);
        }
        float iconSize = 20.0f * radius;
        if (role == ButtonRole.WIDTH) {
            // Layout direction 1 is right-to-left. In that case the icon moves to the end of the
            // group and the text starts at the group's left edge.
            boolean rtl = getLayoutDirection() == 1;
            float textWidth = paint.measureText(label);
            float total = iconSize + 4.0f * radius + textWidth;
            // The icon, a 4 dp gap and the label are measured as one group and centred in the box.
            float startX = rectF.left + (rectF.width() - total) / 2.0f;
            float iconX = startX;
            if (rtl) {
                iconX = (startX + total) - iconSize;
            }
            IconRenderer.draw(canvas, "width", iconX, centerY - iconSize / 2.0f, iconSize, accentColorDim, 1.0f, false);
            paint.setColor(accentColorDim);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textX = startX;
            if (!rtl) {
                textX = startX + iconSize + 4.0f * radius;
            }
            // Subtracting half of ascent plus descent centres the glyphs vertically on centerY.
            canvas.drawText(label, textX, centerY - (fm.ascent + fm.descent) / 2.0f, paint);
            return;
        }
        // Icons are picked by ordinal, so reordering ButtonRole changes which icon each role
        // shows. In Arabic mode, start and end swap icons to match right-to-left reading.
        if (!bar.actions.host.getArabic()) {
            switch (role.ordinal()) {
                case 0 -> icon = "alignStart";
                case 1 -> icon = "alignCenter";
                case 2 -> icon = "alignEnd";
                case 3 -> icon = "width";
                case 4 -> icon = "copy";
                case 5 -> icon = "trash";
                default -> {
                    Unreachable.fail();
                    return;
                }
            }
        } else {
            switch (role.ordinal()) {
                case 0 -> icon = "alignEnd";
                case 1 -> icon = "alignCenter";
                case 2 -> icon = "alignStart";
                case 3 -> icon = "width";
                case 4 -> icon = "copy";
                case 5 -> icon = "trash";
                default -> {
                    Unreachable.fail();
                    return;
                }
            }
        }
        float halfSize = iconSize / 2.0f;
        IconRenderer.draw(canvas, icon, centerX - halfSize, centerY - halfSize, iconSize, accentColorDim, 1.0f, false);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // getClass() here only forces a NullPointerException on a null info before it is used.
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the Button class name makes accessibility services announce this view as a
        // button.
        info.setClassName("android.widget.Button");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        ev.getClass();
        // Masked actions 0, 1 and 3 are down, up and cancel, and other actions leave the state
        // alone. The event still goes to super, so the click listener fires on up.
        switch (ev.getActionMasked()) {
            case 0:
                this.pressed = true;
                // Shrinks to 92% over 70 ms while the finger is held down.
                animate().scaleX(0.92f).scaleY(0.92f).setDuration(70).start();
                invalidate();
                break;
            case 1:
            case 3:
                this.pressed = false;
                animate().scaleX(1).scaleY(1).setDuration(160).setInterpolator(new OvershootInterpolator(1.4f)).start();
                invalidate();
                break;
        }
        return super.onTouchEvent(ev);
    }
}
