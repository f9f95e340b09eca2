/*
 * Draws the formatting pill itself: a rounded card with one equal slot per command, holding a
 * serif letter styled like its effect or a link icon in the last slot, tinted where the state
 * marks that command active. A tap release picks a slot by the same geometry, runs that command
 * through the state, then announces its label.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/**
 * The formatting pill shown over a text selection: bold, italic, underline, strikethrough and
 * link. It draws its buttons itself; the ones that are on for the selection are highlighted.
 */
public final class ToolbarView extends View {
    /**
     * Indexed like ToolbarState.COMMANDS; the label of the tapped slot is what gets announced.
     */
    private static final String[] LABELS = {"Bold", "Italic", "Underline", "Strikethrough", "Link"};
    public final ToolbarState state;
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean shown;

    public ToolbarView(Context context, ToolbarState state) {
        super(context);
        this.state = state;
        this.density = context.getResources().getDisplayMetrics().density;
        setElevation(8.0f * this.density);
        setVisibility(GONE);
        setContentDescription("Format");
    }

    public final int getPillHeight() {
        return (int) (44.0f * this.density);
    }

    public final int getNaturalWidth() {
        // Five 40dp slots plus a 4dp margin at each side: at density 2 this is (200 + 8) × 2 = 416
        // px.
        return (int) ((ToolbarState.COMMANDS.length * 40.0f + 8.0f) * this.density);
    }

    public final void update() {
        this.state.refresh();
        invalidate();
    }

    public final void hide() {
        if (!this.shown) {
            return;
        }
        this.shown = false;
        animate().cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        FontManager look = this.state.view.getEditor().look;
        float d = this.density;
        float height = getHeight();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(look.cardColor);
        canvas.drawRoundRect(0, 0, getWidth(), height, height / 2, height / 2, this.paint);
        // Same slot width as in onTouchEvent: at width 416 and density 2, (416 − 16) / 5 = 80 px.
        float slot = (getWidth() - 8 * d) / ToolbarState.COMMANDS.length;
        this.paint.setTextSize(17 * d);
        for (int i = 0; i < ToolbarState.COMMANDS.length; i++) {
            float left = 4 * d + i * slot;
            float cx = left + slot / 2;
            if (this.state.active[i]) {
                this.paint.setColor(ColorUtils.withAlpha(0.12f, look.inkColor));
                canvas.drawRoundRect(left + 2 * d, 4 * d, left + slot - 2 * d, height - 4 * d, 10 * d, 10 * d, this.paint);
            }
            if (i == 4) {
                IconRenderer.draw(canvas, "link", cx - 10 * d, height / 2 - 10 * d, 20 * d, look.inkColor, 1.0f, false);
                continue;
            }
            this.paint.setColor(look.inkColor);
            this.paint.setTypeface(Typeface.create(Typeface.SERIF, i == 0 ? Typeface.BOLD : i == 1 ? Typeface.ITALIC : Typeface.NORMAL));
            this.paint.setUnderlineText(i == 2);
            this.paint.setStrikeThruText(i == 3);
            String letter = new String[]{"B", "I", "U", "S"}[i];
            // Ascent is negative, so this puts the middle of the glyphs on the pill's vertical
            // centre.
            float baseline = height / 2 - (this.paint.ascent() + this.paint.descent()) / 2;
            canvas.drawText(letter, cx - this.paint.measureText(letter) / 2, baseline, this.paint);
            // The paint is shared across slots, so these flags are reset each time.
            this.paint.setUnderlineText(false);
            this.paint.setStrikeThruText(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float slot = (getWidth() - 8 * this.density) / ToolbarState.COMMANDS.length;
            // At x 100, density 2 and slot 80: (100 − 8) / 80 = 1.15, so italic. The int cast
            // truncates toward zero, so taps in the left margin still land on slot 0.
            int index = (int) ((event.getX() - 4 * this.density) / slot);
            if (index >= 0 && index < ToolbarState.COMMANDS.length) {
                this.state.run(index);
                announceForAccessibility(AccessibilityText.localized(LABELS[index], this.state.view.getArabic()));
            }
        }
        // Consuming every event, the down included, is what lets the view receive the later up.
        return true;
    }
}
