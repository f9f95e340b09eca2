package unnamed;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function0;

/**
 * Makes the typeface of the editor's menus, on first use.
 */
public final class MenuTypeface implements Function0 {
    @Override
    public Object invoke() {
        // The generic family name sans-serif gives the system's default sans typeface.
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
