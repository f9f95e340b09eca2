/*
 * Maps each ImageFormat ordinal to a 1-based case number for switch statements, JPG to 1 and PNG
 * to 2; each assignment is guarded, so a missing constant is skipped.
 */
package unnamed;

import expo.modules.clipboard.ImageFormat;

public abstract class ImageFormatSwitchMap {
    public static final int[] $SwitchMap$expo$modules$clipboard$ImageFormat;

    static {
        int[] map = new int[ImageFormat.values().length];
        try {
            map[ImageFormat.JPG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$expo$modules$clipboard$ImageFormat = map;
    }
}
