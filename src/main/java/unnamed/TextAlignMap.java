/*
 * Maps each TextAlignType ordinal to a fixed case number from 1 to 6, so switch statements keep
 * working if the enum's order changes. Each assignment is wrapped so that a constant missing from
 * the loaded enum throws NoSuchFieldError, which is caught and leaves that slot alone. Any slot
 * not assigned keeps 0, which matches none of the cases.
 */
package unnamed;

import expo.modules.ui.TextAlignType;

public abstract class TextAlignMap {
    public static final int[] $SwitchMap$expo$modules$ui$TextAlignType;

    static {
        int[] mapping = new int[TextAlignType.values().length];
        try {
            mapping[TextAlignType.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TextAlignType.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TextAlignType.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TextAlignType.JUSTIFY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TextAlignType.START.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TextAlignType.END.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$expo$modules$ui$TextAlignType = mapping;
    }
}
