package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Reads a change in the form Delta.toJson writes: {"ops":[...]} with "i" insert text, "r"
 * retain and "d" delete counts, and attributes under "a".
 */
public final class JsonChangeSets {
    private JsonChangeSets() {
    }

    /**
     * Ops go through addOp, so empty ones are dropped and neighbours merge. A payload without an
     * ops list gives an empty change, and entries that are not ops are skipped.
     */
    public static Delta parse(String json) {
        MultiRoleHolder reader = new MultiRoleHolder(7, json);
        Object value = reader.parseValue();
        reader.expectEnd();
        Delta changeSet = new Delta();
        Object ops = value instanceof Map ? ((Map) value).get("ops") : null;
        if (!(ops instanceof List)) {
            return changeSet;
        }

        for (Object item : (List) ops) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map op = (Map) item;
            // A non-map "a" reads as no attributes; the op itself is still kept.
            Map attributes = op.get("a") instanceof Map ? (Map) op.get("a") : null;
            // One op per entry: when an entry carries several keys, insert wins over retain and
            // retain over delete.
            if (op.get("i") instanceof String) {
                changeSet.addOp(new InsertOp((String) op.get("i"), attributes));
            } else if (op.get("r") instanceof Number) {
                changeSet.addOp(new RetainOp(((Number) op.get("r")).intValue(), attributes));
            } else if (op.get("d") instanceof Number) {
                // Counts are truncated to int, so 2.7 deletes 2; attributes on a delete are
                // ignored.
                changeSet.addOp(new DeleteOp(((Number) op.get("d")).intValue()));
            }
        }
        return changeSet;
    }
}
