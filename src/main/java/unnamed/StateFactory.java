package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers that turn theme and state values into what views use.
 */
public final class StateFactory {
    private StateFactory() {
    }

    /**
     * Applies the theme's light status and navigation bar flags to the decor view again.
     */
    public static void applyLightBarFlags(Resources.Theme theme, ViewGroup decor, TypedValue typedValue) {
        // This starts from the current flags so other system UI bits are kept; only the two light
        // flags change.
        int flags = decor.getSystemUiVisibility();
        // If the theme does not define the attribute, its flag stays as it was.
        if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)) {
            // Nonzero data means the boolean attribute is true.
            flags = typedValue.data != 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (theme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, true)) {
            flags = typedValue.data != 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Delta attributes of inserted text (the editor's delta attributes): the inline keys that are
     * set, and the keys of its line's block unless that is plain body text.
     */
    public static LinkedHashMap attributesOf(CellStyle style, Block block) {
        // Insertion order fixes the key order: inline keys first, then line keys, then media keys.
        LinkedHashMap attributes = new LinkedHashMap();
        // Unset styles are left out rather than written as false, so an insert carries only what
        // applies.
        if (style.bold) attributes.put("b", true);
        if (style.italic) attributes.put("i", true);
        if (style.underline) attributes.put("u", true);
        if (style.strike) attributes.put("s", true);
        if (style.link != null) attributes.put("l", style.link);
        if (style.color != null) attributes.put("f", style.color);
        if (style.background != null) attributes.put("h", style.background);
        if (style.fontFamily != null) attributes.put("y", style.fontFamily);
        if (block.kind != BlockType.BODY) attributes.put("k", block.kind.key);
        // An indent of 0 or less is left out as well.
        if (block.indent > 0) attributes.put("n", block.indent);
        if (block.checked) attributes.put("c", true);
        // putAll runs last, so a media key equal to an earlier key overwrites it.
        if (block.media != null) attributes.putAll(block.media.toMap());
        return attributes;
    }

    /**
     * Delta attributes of a retain that restyles text: every inline and line key, false or null
     * when unset so that the receiver clears it, and on media lines every media key.
     */
    public static LinkedHashMap retainAttributes(CellStyle style, Block block) {
        LinkedHashMap attributes = new LinkedHashMap();
        // Unlike attributesOf, false and null values are kept here, and a body line still writes
        // its "k".
        attributes.put("b", style.bold);
        attributes.put("i", style.italic);
        attributes.put("u", style.underline);
        attributes.put("s", style.strike);
        attributes.put("l", style.link);
        attributes.put("f", style.color);
        attributes.put("h", style.background);
        attributes.put("y", style.fontFamily);
        attributes.put("k", block.kind.key);
        attributes.put("n", block.indent);
        attributes.put("c", block.checked);
        if (block.media != null) {
            Map media = block.media.toMap();
            // Only CellContent.KEYS are copied, each as null when the media map lacks it; other
            // keys from toMap are dropped.
            for (String key : CellContent.KEYS) attributes.put(key, media.get(key));
        }
        return attributes;
    }

    /**
     * The inline style delta attributes give; missing, unknown or wrongly typed values mean none.
     */
    public static CellStyle styleFrom(Map attributes) {
        if (attributes == null) return CellStyle.DEFAULT;
        Object link = attributes.get("l");
        // Only Boolean.TRUE turns a flag on; the string "true" or the number 1 leaves it off.
        return new CellStyle(Boolean.TRUE.equals(attributes.get("b")), Boolean.TRUE.equals(attributes.get("i")),
                Boolean.TRUE.equals(attributes.get("u")), Boolean.TRUE.equals(attributes.get("s")),
                link instanceof String ? (String) link : null, StyleValues.color(attributes.get("f")),
                StyleValues.color(attributes.get("h")), StyleValues.typeface(attributes.get("y")));
    }

    /**
     * The block delta attributes give for the line of a newline; without a kind it is body text,
     * and only media lines read media.
     */
    public static Block blockFrom(Map attributes) {
        // With no attributes the line is body text, with indent 0, unchecked and no media.
        if (attributes == null) return new Block(BlockType.BODY, 0, false, null);
        Object key = attributes.get("k");
        Object indent = attributes.get("n");
        BlockType kind = BlockType.fromKey(key instanceof String ? (String) key : null);
        // Any Number indent is truncated by intValue, so 2.9 gives 2; negatives are not clamped.
        return new Block(kind, indent instanceof Number ? ((Number) indent).intValue() : 0, Boolean.TRUE.equals(attributes.get("c")),
                kind == BlockType.MEDIA ? MediaParser.fromMap(attributes) : null);
    }

    /**
     * A state holding value, changed by any write of an unequal value.
     */
    public static ObservableState create(Object value) {
        return mutableStateOf(value);
    }

    public static MutableState mutableStateOf(Object value) {
        // Under structural equality, writing a value that equals the current one does not count as
        // a change.
        return new MutableState(value, StructuralEqualityPolicy.INSTANCE);
    }
}
