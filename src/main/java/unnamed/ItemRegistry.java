/*
 * Maps each item under a key built from its kind id and its identity. A later item with the same
 * pair replaces the earlier one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ItemRegistry {
    public static final int EMPTY_ID = 0;
    public final Map entries;

    static {
        new ItemRegistry(0);
    }

    public void register(Item item) {
        Identity identity = item.identity;
        int classId = item.kind.id;
        CompositeKey key = new CompositeKey(classId, identity);
        entries.put(key, item);
    }

    public ItemRegistry() {
        this.entries = new HashMap();
    }

    /**
     * Backed by Collections.emptyMap, so register on such an instance throws
     * UnsupportedOperationException.
     */
    public ItemRegistry(int ignored) {
        this.entries = Collections.emptyMap();
    }
}
