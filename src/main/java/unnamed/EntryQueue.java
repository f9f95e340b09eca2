/*
 * Stores value entries keyed by an integer time in an IntKeyMap. counter and capacity (initially
 * 300) are public fields for callers.
 */
package unnamed;

import androidx.compose.animation.core.EasingKt;

public final class EntryQueue {
    public int counter;
    public final IntKeyMap entries;
    public int capacity = 300;

    public EntryQueue() {
        // reads the shared empty map; the value is unused
        IntKeyMap empty = IntKeyMaps.EMPTY;
        this.entries = new IntKeyMap();
    }

    /**
     * Each entry wraps the value with fast-out-slow-in easing. The same entry object that was
     * stored is returned.
     */
    public final ValueEntry addEntry(Float value, int time) {
        ValueEntry singleValueEntry = new ValueEntry(value, EasingKt.getFastOutSlowInEasing());
        this.entries.put(time, singleValueEntry);
        return singleValueEntry;
    }
}
