package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateLayout;

/**
 * Text Span Used to indicate that we need a relayout
 */
public final class NoOpLayoutSpan extends CharacterStyle implements UpdateLayout {

    /**
     * Draws nothing; implementing UpdateLayout alone makes text containing this span lay out
     * again.
     */
    @Override
    public final void updateDrawState(TextPaint tp) {
        // No-op
    }
}
