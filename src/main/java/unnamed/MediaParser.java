package unnamed;

import java.util.Map;

/**
 * Reads media from its attributes (CellContent.KEYS), as a delta or a media command carries them.
 */
public final class MediaParser {
    private MediaParser() {
    }

    /**
     * Null unless the map names a stored file and a kind of image, video or file. A size is read
     * from any number; an alignment other than start or end means centred, and a width outside 0
     * to 1 means full width.
     */
    public static CellContent fromMap(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        Object name = map.get("name");
        Object type = map.get("type");
        // An empty name is rejected just like a missing or non-string one.
        if (!(name instanceof String) || ((String) name).isEmpty() || !("image".equals(type) || "video".equals(type) || "file".equals(type))) {
            return null;
        }
        Object fileName = map.get("fileName");
        Object size = map.get("size");
        Object align = map.get("align");
        Object width = map.get("width");
        // A missing or non-numeric width reads as 0, which falls outside 0 to 1 and so means full
        // width.
        double fraction = width instanceof Number ? ((Number) width).doubleValue() : 0.0;
        // A fractional size is truncated to a whole long.
        return new CellContent((String) name, (String) type,
                fileName instanceof String ? (String) fileName : null,
                size instanceof Number ? Long.valueOf(((Number) size).longValue()) : null,
                "start".equals(align) || "end".equals(align) ? (String) align : null,
                fraction > 0.0 && fraction < 1.0 ? Double.valueOf(fraction) : null);
    }
}
