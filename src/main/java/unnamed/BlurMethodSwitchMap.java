/*
 * Builds a lookup from each BlurMethod ordinal to a 1-based case number, so a switch over
 * BlurMethod can branch on a fixed int. Ordinals that are not listed keep 0.
 */
package unnamed;

import expo.modules.blur.enums.BlurMethod;

public abstract class BlurMethodSwitchMap {
    public static final int[] $SwitchMap$expo$modules$blur$enums$BlurMethod;

    static {
        int[] map = new int[BlurMethod.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at run time is skipped without
            // stopping the others.
            map[BlurMethod.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlurMethod.DIMEZIS_BLUR_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlurMethod.DIMEZIS_BLUR_VIEW_SDK_31_PLUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$expo$modules$blur$enums$BlurMethod = map;
    }
}
