package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The media of a media line: name is the attachment's stored file name, type its kind
 * ("image", "video" or "file", the load type of the attachment cache), fileName and fileSize
 * describe a file, and align ("start", "end", or null for centred) and width (a fraction, or null
 * for full width) place an image or video.
 */
public final class CellContent {
    /**
     * The delta attribute keys of media, in the order toMap writes them.
     */
    public static final List<String> KEYS = List.of("type", "name", "fileName", "size", "align", "width");
    public final String name;
    public final String type;
    public final String fileName;
    public final Long fileSize;
    public final String align;
    public final Double width;

    public CellContent(String name, String type, String fileName, Long fileSize, String align, Double width) {
        this.name = name;
        this.type = type;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.align = align;
        this.width = width;
    }

    /**
     * A null type is neither an image nor a video.
     */
    public final boolean isImage() {
        return "image".equals(this.type);
    }

    public final boolean isVideo() {
        return "video".equals(this.type);
    }

    /**
     * The attributes under KEYS; null values are left out.
     */
    public final LinkedHashMap<String, Object> toMap() {
        // Must stay in the same order as KEYS: the value at index i is stored under KEYS.get(i).
        Object[] values = {this.type, this.name, this.fileName, this.fileSize, this.align, this.width};
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                map.put(KEYS.get(i), values[i]);
            }
        }
        return map;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality goes through toMap, so null fields count as absent on both sides.
        return other instanceof CellContent && toMap().equals(((CellContent) other).toMap());
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares through toMap, so equal contents hash
        // alike.
        return Objects.hash(this.name, this.type, this.fileName, this.fileSize, this.align, this.width);
    }

    @Override
    public final String toString() {
        // Example: an image named a.png with no other fields prints as CellContent{type=image,
        // name=a.png}.
        return "CellContent" + toMap();
    }
}
