package unnamed;

import java.util.Set;

/**
 * The inline style values the editor accepts: palette colour names and typeface families, Latin
 * and Arabic ones, as FontManager resolves them.
 */
public final class StyleValues {
    /**
     * Set.of sets throw on contains(null), so the instanceof checks below keep null away from
     * them.
     */
    public static final Set<String> colors = Set.of("gray", "red", "orange", "yellow", "lime", "green", "teal", "blue", "indigo", "purple", "pink", "brown");
    public static final Set<String> latinFamilies = Set.of("figtree", "nunito", "rounded", "literata", "newsreader", "garamond", "fraunces", "shantell", "caveat", "patrick", "georgia", "iowan", "serif", "charter", "palatino", "baskerville", "mono");
    public static final Set<String> arabicFamilies = Set.of("plex", "naskh", "amiri", "baloo", "kufi", "ruqaa", "marhey");

    private StyleValues() {
    }

    /**
     * A palette colour name, or null for anything else.
     */
    public static String color(Object value) {
        // Matching is exact and case sensitive, so "Red" gives null.
        return value instanceof String && colors.contains(value) ? (String) value : null;
    }

    /**
     * A known family, or null for anything else.
     */
    public static String typeface(Object value) {
        // Latin and Arabic names form one namespace; a name in either set is accepted as it is.
        return value instanceof String && (latinFamilies.contains(value) || arabicFamilies.contains(value)) ? (String) value : null;
    }
}
