package unnamed;

import android.view.View;

/**
 * Outline shadow colours (API 28 and later).
 */
public final class ShadowCompat {
    private ShadowCompat() {
    }

    /**
     * A soft ambient shadow, so the spot shadow set next carries the panel's depth.
     */
    public static void prepareOutlineShadow(View view) {
        // Black at alpha 0x1A, about 10% opaque; this call needs API 28 or later.
        view.setOutlineAmbientShadowColor(0x1A000000);
    }
}
