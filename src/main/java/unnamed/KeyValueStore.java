/*
 * Keeps string values in one private preferences file; get returns null for any key never stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values by key, kept in the app's "elrania.store" preferences.
 */
public final class KeyValueStore {
    public final SharedPreferences prefs;

    public KeyValueStore(Context context) {
        this.prefs = context.getSharedPreferences("elrania.store", Context.MODE_PRIVATE);
    }

    public final String get(String key) {
        return this.prefs.getString(key, null);
    }

    public final void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        this.prefs.edit().putString(key, value).apply();
    }
}
