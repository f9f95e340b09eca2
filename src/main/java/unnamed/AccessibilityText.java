package unnamed;

import java.util.Map;

/**
 * The editor's own labels in English and Arabic.
 */
public final class AccessibilityText {
    /**
     * Arabic for each English label.
     */
    public static final Map<String, String> strings = Map.ofEntries(
            Map.entry("Cut", "قص"),
            Map.entry("Copy", "نسخ"),
            Map.entry("Paste", "لصق"),
            Map.entry("Select All", "تحديد الكل"),
            Map.entry("Align Start", "محاذاة للبداية"),
            Map.entry("Align Center", "توسيط"),
            Map.entry("Align End", "محاذاة للنهاية"),
            Map.entry("Width", "العرض"),
            Map.entry("Save a Copy", "حفظ نسخة"),
            Map.entry("Delete", "حذف"),
            Map.entry("Can\u2019t open this file", "تعذّر فتح هذا الملف"),
            Map.entry("Menu", "القائمة"),
            Map.entry("Close", "إغلاق"),
            Map.entry("Share", "مشاركة"),
            Map.entry("Bold", "غامق"),
            Map.entry("Italic", "مائل"),
            Map.entry("Underline", "تسطير"),
            Map.entry("Strikethrough", "يتوسطه خط"),
            Map.entry("Link", "رابط"),
            Map.entry("opened", "مفتوحة"));
    /**
     * Arabic for each file size unit.
     */
    public static final Map<String, String> UNIT_LABELS = Map.of("B", "بايت", "KB", "ك.ب", "MB", "م.ب", "GB", "غ.ب", "TB", "ت.ب");

    private AccessibilityText() {
    }

    /**
     * The label in Arabic when arabic is set and a translation exists, else as given.
     */
    public static String localized(String text, boolean arabic) {
        // A null text throws when arabic is set, because these immutable maps reject null lookups.
        // A label with no entry comes back in English.
        String translated = arabic ? strings.get(text) : null;
        return translated != null ? translated : text;
    }

    /**
     * What is announced when something opens, such as "Menu opened".
     */
    public static String announcement(String name, boolean arabic) {
        // The two parts are translated separately. For example, "Menu" gives "Menu opened".
        return localized(name, arabic) + " " + localized("opened", arabic);
    }

    /**
     * Units are matched exactly, so "KB" is found and "kb" is not.
     */
    public static String unitLabel(String unit, boolean arabic) {
        String translated = arabic ? UNIT_LABELS.get(unit) : null;
        // An unknown unit is returned as given.
        return translated != null ? translated : unit;
    }
}
