/*
 * Builds one notice as a text view styled from its presenter's providers and screen density, and
 * takes it off its parent, at once or after a fade and slide. Dismissing also drops the
 * presenter's current reference when it still points at this notice.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One notice: ink-coloured pill with paper-coloured text. It dismisses itself after a while.
 */
public final class ToastView extends TextView {
    public final ToastPresenter presenter;
    public final String kind;
    /**
     * Kept as one instance so that removeCallbacks in dismiss can cancel a pending post of it.
     */
    public final Runnable dismissRunnable = () -> dismiss(true, 0.0f);

    public ToastView(ToastPresenter presenter, Context context, String text, String kind) {
        super(context);
        this.presenter = presenter;
        this.kind = kind;
        FontManager look = (FontManager) presenter.lookProvider.invoke();
        float density = presenter.density;
        setText(text);
        setTextColor(look.paperColor);
        setTextSize(14.0f);
        setGravity(Gravity.CENTER);
        int horizontal = (int) (16.0f * density);
        int vertical = (int) (10.0f * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(look.inkColor);
        background.setCornerRadius(12.0f * density);
        setBackground(background);
        setElevation(6.0f * density);
        setTextDirection(((Boolean) presenter.arabicProvider.invoke()) ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
    }

    /**
     * Takes the notice away, fading it while it slides by offset unless animated is off or
     * animations are disabled.
     */
    public final void dismiss(boolean animated, float offset) {
        // Cleared only when it is still this notice, so dismissing an older one leaves a newer
        // current notice in place.
        if (this.presenter.current == this) {
            this.presenter.current = null;
        }
        removeCallbacks(this.dismissRunnable);
        animate().cancel();
        // A duration scale of 0 means the user turned animations off; 1.0 is the default when the
        // setting is absent.
        boolean reduced = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
        if (!animated || reduced) {
            removeFromParent();
            return;
        }
        animate().alpha(0.0f).translationY(offset).setDuration(160L).setInterpolator(this.presenter.interpolator).withEndAction(this::removeFromParent).start();
    }

    private void removeFromParent() {
        // The check makes removal a no-op once detached, so a second dismiss does no harm.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
