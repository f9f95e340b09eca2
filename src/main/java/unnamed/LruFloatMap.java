/*
 * Caches DashPathEffect values keyed by Float, keeping at most four entries through
 * LinkedHashMap's removeEldestEntry hook. Each lookup and removal checks the argument types first:
 * a non-Float key or a non-DashPathEffect value returns false, null or the given default without
 * touching the map. Every value of cacheMode takes the same path in each switch.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruFloatMap extends LinkedHashMap {
    public final int cacheMode;

    /**
     * With accessOrder true, get moves an entry to the end, so eviction drops the least recently
     * used entry; with false, it drops the earliest inserted one.
     */
    public LruFloatMap(int initialCapacity, float loadFactor, boolean accessOrder, int cacheMode) {
        super(initialCapacity, loadFactor, accessOrder);
        this.cacheMode = cacheMode;
    }

    @Override
    public final boolean containsKey(Object key) {
        switch(this.cacheMode) {
            case 0:
                return key instanceof Float ? super.containsKey((Float)key) : false;
            default:
                return key instanceof Float ? super.containsKey((Float)key) : false;
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        switch(this.cacheMode) {
            case 0:
                return value instanceof DashPathEffect ? super.containsValue((DashPathEffect)value) : false;
            default:
                return value instanceof DashPathEffect ? super.containsValue((DashPathEffect)value) : false;
        }
    }

    @Override
    public final Object get(Object key) {
        switch(this.cacheMode) {
            case 0:
                return key instanceof Float ? (DashPathEffect)super.get((Float)key) : null;
            default:
                return key instanceof Float ? (DashPathEffect)super.get((Float)key) : null;
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch(this.cacheMode) {
            case 0:
                // A Float key paired with a non-null default that is not a DashPathEffect throws
                // ClassCastException at the cast.
                return key instanceof Float ? (DashPathEffect)super.getOrDefault((Float)key, (DashPathEffect)defaultValue) : defaultValue;
            default:
                return key instanceof Float ? (DashPathEffect)super.getOrDefault((Float)key, (DashPathEffect)defaultValue) : defaultValue;
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch(this.cacheMode) {
            case 0:
                return key instanceof Float && value instanceof DashPathEffect ? super.remove((Float)key, (DashPathEffect)value) : false;
            default:
                return key instanceof Float && value instanceof DashPathEffect ? super.remove((Float)key, (DashPathEffect)value) : false;
        }
    }

    @Override
    public final Object remove(Object key) {
        switch(this.cacheMode) {
            case 0:
                return key instanceof Float ? (DashPathEffect)super.remove((Float)key) : null;
            default:
                return key instanceof Float ? (DashPathEffect)super.remove((Float)key) : null;
        }
    }

    // keeps at most four entries
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each insertion: putting a fifth key makes the size 5, which exceeds 4, so
        // the eldest entry is removed and 4 remain.
        switch(this.cacheMode) {
            case 0:
                return super.size() > 4;
            default:
                return super.size() > 4;
        }
    }

}
