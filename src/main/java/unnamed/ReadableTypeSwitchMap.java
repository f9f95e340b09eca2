/*
 * Builds once, when the class loads, an array indexed by ReadableType ordinal that gives each of
 * six constants a fixed case number from 1 to 6.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

// Ordinal lookup table for switches over ReadableType.
public abstract class ReadableTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Slots not assigned below stay 0.
        int[] map = new int[ReadableType.values().length];
        // Each store has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0 and the rest are still filled.
        try {
            map[ReadableType.Null.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReadableType.Boolean.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReadableType.Number.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReadableType.String.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReadableType.Map.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReadableType.Array.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$react$bridge$ReadableType = map;
    }
}
