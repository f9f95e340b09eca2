/*
 * Picks typefaces, text sizes, block spacing and palette colors for rendered text. resolveFont
 * sets a weight from the block type, then chooses monospace, Arabic or Latin and a family. It
 * caches one ResolvedFont per family, weight and italic key. Bundled fonts load from the "fonts/"
 * assets through loadAssetTypeface, and system families through createTypeface serve as the
 * fallback. Sizes and spacing are multiplied by fontScale and densityScale. assets must be set
 * before the first resolve, because a fallback cached while it is null stays in the cache.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class FontManager {
    /**
     * Each palette holds four packed color ints; paletteColor reads index 0 in light mode and
     * index 1 in dark mode.
     */
    public static final Map<String, int[]> PALETTES = (Map) MapBuilder.mapOf(new Pair[]{new Pair<>("gray", new int[]{-8949141, -5659750, -1514276, -12896204}), new Pair<>("red", new int[]{-4176837, -882306, -533803, -11852510}), new Pair<>("orange", new int[]{-4233957, -941475, -532022, -11914720}), new Pair<>("yellow", new int[]{-5864704, -1456806, -529486, -11911136}), new Pair<>("lime", new int[]{-9532398, -4728726, -1641788, -13352932}), new Pair<>("green", new int[]{-12810416, -8534899, -2625831, -14532566}), new Pair<>("teal", new int[]{-14710139, -9646136, -2887700, -14926019}), new Pair<>("blue", new int[]{-13734462, -8409615, -2628104, -14601395}), new Pair<>("indigo", new int[]{-11840060, -6642958, -2236168, -14275763}), new Pair<>("purple", new int[]{-8892234, -4875540, -1713162, -13293238}), new Pair<>("pink", new int[]{-4307843, -947528, -599577, -11918280}), new Pair<>("brown", new int[]{-7710148, -3563906, -1187628, -12702430})});
    /**
     * Keys are the Latin families that can load bundled files; resolveFont maps the name "rounded"
     * to "nunito" before looking them up here.
     */
    public static final Map<String, FontSpec> LATIN_FONTS = (Map) MapBuilder.mapOf(new Pair[]{new Pair<>("figtree", new FontSpec("Figtree.ttf", "Figtree-Italic.ttf", null, 0.0f, 300, 900, 60)), new Pair<>("nunito", new FontSpec("Nunito.ttf", "Nunito-Italic.ttf", null, 0.0f, 200, 1000, 60)), new Pair<>("literata", new FontSpec("Literata.ttf", "Literata-Italic.ttf", null, 0.0f, 200, 900, 60)), new Pair<>("newsreader", new FontSpec("Newsreader.ttf", "Newsreader-Italic.ttf", null, 0.0f, 200, 800, 60)), new Pair<>("garamond", new FontSpec("EBGaramond.ttf", "EBGaramond-Italic.ttf", null, 1.08f, 400, 800, 28)), new Pair<>("fraunces", new FontSpec("Fraunces.ttf", "Fraunces-Italic.ttf", null, 0.0f, 100, 900, 60)), new Pair<>("shantell", new FontSpec("ShantellSans.ttf", "ShantellSans-Italic.ttf", null, 0.96f, 300, 800, 28)), new Pair<>("caveat", new FontSpec("Caveat.ttf", null, null, 1.24f, 400, 700, 30)), new Pair<>("patrick", new FontSpec("PatrickHand.ttf", null, null, 1.1f, 0, 0, 206))});
    /**
     * Arabic families are always requested as non-italic, so no entry here needs an italic file.
     */
    public static final Map<String, FontSpec> ARABIC_FONTS = (Map) MapBuilder.mapOf(new Pair[]{new Pair<>("plex", new FontSpec("IBMPlexSansArabic-Regular.ttf", null, "IBMPlexSansArabic-Bold.ttf", 0.0f, 0, 0, 226)), new Pair<>("naskh", new FontSpec("NotoNaskhArabic.ttf", null, null, 1.04f, 400, 700, 30)), new Pair<>("amiri", new FontSpec("Amiri-Regular.ttf", null, "Amiri-Bold.ttf", 1.12f, 0, 0, 198)), new Pair<>("baloo", new FontSpec("BalooBhaijaan2.ttf", null, null, 0.0f, 400, 800, 62)), new Pair<>("kufi", new FontSpec("ReemKufi.ttf", null, null, 0.0f, 400, 700, 62)), new Pair<>("ruqaa", new FontSpec("ArefRuqaa-Regular.ttf", null, "ArefRuqaa-Bold.ttf", 1.12f, 0, 0, 198)), new Pair<>("marhey", new FontSpec("Marhey.ttf", null, null, 0.0f, 300, 700, 62))});
    /**
     * Keys look like "mono-600-false", "ar-naskh-400" or "la-figtree-700-true"; entries are never
     * removed, so later changes to assets do not reach fonts already resolved.
     */
    public final HashMap<String, ResolvedFont> cache = new HashMap<>();
    public AssetManager assets;
    /**
     * Theme colors as packed ARGB ints; in this class only paletteColor reads darkMode.
     */
    public int paperColor = -527122;
    public int cardColor = -132105;
    public int inkColor = -15527403;
    public int mutedColor = -11185845;
    public int borderColor = -6646388;
    public int hairlineColor = -1909293;
    public int codeColor = -1185311;
    public int accentColor = -15527403;
    public int accentInkColor = -15527403;
    public int selectionColor = 940773909;
    public int quoteBarColor = -1944907243;
    public boolean darkMode = false;
    /**
     * Used when a Latin family is null or not in StyleValues.latinFamilies, and for Arabic text
     * whose family has no bundled Arabic font.
     */
    public String defaultLatinFont = "shantell";
    public String defaultArabicFont = "marhey";
    public float fontScale = 1.0f;
    /**
     * Multiplied with fontScale in every size and spacing value, so the defaults give a factor of
     * 3.
     */
    public float densityScale = 3.0f;

    /**
     * Regular weight, no italic and no family, so the default Latin or Arabic family applies.
     */
    public static ResolvedFont resolveDefault(FontManager fontManager, BlockType blockType, boolean arabic) {
        return fontManager.resolveFont(blockType, false, false, arabic, null);
    }

    /**
     * From API 28 the exact weight and italic style are kept. Older versions only have bold and
     * italic flags, so any weight of 600 or more becomes BOLD; for example, weight 650 gives BOLD
     * and 500 gives NORMAL.
     */
    public static Typeface createTypeface(String familyName, int weight, boolean italic) {
        Typeface base = Typeface.create(familyName, Typeface.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(base, weight, italic);
        }
        int italicFlag = 0;
        int boldFlag = weight >= 600 ? Typeface.BOLD : 0;
        if (italic) {
            italicFlag = Typeface.ITALIC;
        }
        return Typeface.create(base, boldFlag | italicFlag);
    }

    /**
     * Returns null when assets is unset or every build attempt throws; resolveFont then falls back
     * to a system family.
     */
    public final Typeface loadAssetTypeface(FontSpec fontSpec, int weight, boolean italic) {
        AssetManager assetManager = this.assets;
        if (assetManager == null) {
            return null;
        }
        // Italic file first, then bold at 700+, semi-bold at 600+, bold at 600+ when there is no semi-bold file
        String file = (!italic || fontSpec.italicFile == null) ? (fontSpec.boldFile == null || weight < 700) ? (fontSpec.semiBoldFile == null || weight < 600) ? (fontSpec.boldFile == null || weight < 600 || fontSpec.semiBoldFile != null) ? fontSpec.regularFile : fontSpec.boldFile : fontSpec.semiBoldFile : fontSpec.boldFile : fontSpec.italicFile;
        // For example, weight 650 with a bold file and no semi-bold file loads the bold file,
        // while weight 500 loads the regular file.
        String path = "fonts/".concat(file);
        // Italic is set on the builder only when a real italic file was chosen, so a request for
        // italic on a font without one loads the upright regular file.
        boolean useItalic = italic && fontSpec.italicFile != null;
        // For variable fonts, the wght axis is clamped to the spec's range; garamond at weight 300
        // is set to 400, its minimum. A null result or an exception falls through to the plain
        // builder below.
        if (fontSpec.variable) {
            try {
                Typeface.Builder builder = new Typeface.Builder(assetManager, path);
                int clampedWeight = MathUtils.clampInt(weight, fontSpec.minWeight, fontSpec.maxWeight);
                String variationSettings;
                if (StringExt.startsWith(file, "ShantellSans", false)) {
                    // ShantellSans files also get their INFM and BNCE axes set to 0.
                    variationSettings = "'wght' " + clampedWeight + ", 'INFM' 0, 'BNCE' 0";
                } else {
                    variationSettings = "'wght' " + clampedWeight;
                }
                Typeface variableTypeface = builder.setFontVariationSettings(variationSettings).setWeight(weight).setItalic(useItalic).build();
                if (variableTypeface != null) {
                    return variableTypeface;
                }
            } catch (Exception ignored) {
            }
        }
        try {
            Typeface typeface = new Typeface.Builder(assetManager, path).setWeight(weight).setItalic(useItalic).build();
            // If the builder returns null, createFromAsset is tried on the same path.
            return typeface == null ? Typeface.createFromAsset(assetManager, path) : typeface;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Weight: TITLE is always 700, emphasized types 600, MONO 600 or 400, and all others 700 or
     * 400, by the bold flag. MONO always uses the monospace script and ignores family. Arabic text
     * uses the given family only if it is in StyleValues.arabicFamilies; otherwise it uses
     * defaultArabicFont, and that name must also have a spec in ARABIC_FONTS. Without one, the
     * request falls to Latin. The result is cached per request key.
     */
    public final ResolvedFont resolveFont(BlockType blockType, boolean bold, boolean italic, boolean arabic, String family) {
        BlockType titleType = BlockType.TITLE;
        BlockType monoType = BlockType.MONO;
        int weight = 700;
        if (blockType != titleType) {
            if (!blockType.isEmphasized()) {
                if (blockType == monoType) {
                    weight = bold ? 600 : 400;
                } else if (!bold) {
                    weight = 400;
                }
            } else {
                weight = 600;
            }
        }
        Map<String, FontSpec> arabicFonts = ARABIC_FONTS;
        FontRequest request = null;
        if (blockType == monoType) {
            request = new FontRequest(FontScript.MONO, "mono", weight, italic);
        } else {
            if (arabic) {
                String arabicFamily = (family != null && StyleValues.arabicFamilies.contains(family)) ? family : this.defaultArabicFont;
                if (arabicFonts.get(arabicFamily) != null) {
                    request = new FontRequest(FontScript.ARABIC, arabicFamily, weight, false);
                }
            }
            if (request == null) {
                // Arabic text that reaches this point ignores the requested family and uses
                // defaultLatinFont.
                String latinFamily = (arabic || family == null || !StyleValues.latinFamilies.contains(family)) ? this.defaultLatinFont : family;
                request = new FontRequest(FontScript.LATIN, latinFamily, weight, italic);
            }
        }
        // Ordinal 0 handles the mono request, 1 the Arabic request and 2 the Latin one, as built
        // above.
        int ordinal = request.script.ordinal();
        HashMap<String, ResolvedFont> cache = this.cache;
        boolean requestItalic = request.italic;
        int requestWeight = request.weight;
        if (ordinal == 0) {
            String key = "mono-" + requestWeight + "-" + requestItalic;
            ResolvedFont resolved = cache.get(key);
            if (resolved == null) {
                resolved = new ResolvedFont(createTypeface("monospace", requestWeight, requestItalic), 1.0f);
                cache.put(key, resolved);
            }
            return resolved;
        }
        String name = request.family;
        if (ordinal == 1) {
            // Italic is left out of the Arabic key because Arabic requests are always non-italic.
            String key = "ar-" + name + "-" + requestWeight;
            ResolvedFont resolved = cache.get(key);
            if (resolved == null) {
                FontSpec fontSpec = arabicFonts.get(name);
                Typeface typeface = loadAssetTypeface(fontSpec, requestWeight, false);
                if (typeface != null) {
                    resolved = new ResolvedFont(typeface, fontSpec.scale);
                } else {
                    resolved = new ResolvedFont(createTypeface("sans-serif", requestWeight, false), 1.0f);
                }
                cache.put(key, resolved);
            }
            return resolved;
        }
        if (ordinal == 2) {
            // The key uses the name before "rounded" is mapped, so "rounded" and "nunito" are
            // cached under separate keys that hold the same font.
            String key = "la-" + name + "-" + requestWeight + "-" + requestItalic;
            ResolvedFont resolved = cache.get(key);
            if (resolved == null) {
                if (ObjectUtils.areEqual(name, "rounded")) {
                    name = "nunito";
                }
                FontSpec fontSpec = LATIN_FONTS.get(name);
                Typeface typeface;
                // The fallback is used when the name has no spec in LATIN_FONTS or its files fail
                // to load.
                if (fontSpec != null && (typeface = loadAssetTypeface(fontSpec, requestWeight, requestItalic)) != null) {
                    resolved = new ResolvedFont(typeface, fontSpec.scale);
                } else {
                    // System family used when no bundled font can be loaded
                    String fallbackFamily;
                    // Serif-style names without bundled files map to the system serif and "mono"
                    // maps to monospace; every other name, including a bundled family whose file
                    // failed, falls back to sans-serif.
                    switch (name) {
                        case "georgia":
                        case "iowan":
                        case "serif":
                        case "charter":
                        case "palatino":
                        case "baskerville":
                            fallbackFamily = "serif";
                            break;
                        case "mono":
                            fallbackFamily = "monospace";
                            break;
                        default:
                            fallbackFamily = "sans-serif";
                            break;
                    }
                    resolved = new ResolvedFont(createTypeface(fallbackFamily, requestWeight, requestItalic), 1.0f);
                }
                cache.put(key, resolved);
            }
            return resolved;
        }
        Unreachable.fail();
        return null;
    }

    /**
     * With the defaults of 1.0 and 3.0 this is 3.0; blockSpacing multiplies its constants by it.
     */
    public final float scaleFactor() {
        return this.fontScale * this.densityScale;
    }

    /**
     * Rounds fontScale times the base size to a whole number before multiplying by densityScale.
     * For example, fontScale 1.1 at ordinal 0 gives round(33.0) = 33, times 3 = 99. Ordinal 6 and
     * any ordinal above 7 take the 16.5 default; at fontScale 1.0 that rounds to 17 and gives 51.
     */
    public final float textSize(BlockType blockType) {
        float size;
        float density = this.densityScale;
        float scale = this.fontScale;
        switch (blockType.ordinal()) {
            case 0:
                size = 30.0f;
                break;
            case 1:
                size = 23.0f;
                break;
            case 2:
                size = 19.0f;
                break;
            case 3:
                size = 17.0f;
                break;
            case 4:
                size = 15.5f;
                break;
            case 5:
                size = 14.0f;
                break;
            case 7:
                size = 14.5f;
                break;
            default:
                size = 16.5f;
                break;
        }
        return density * Math.round(scale * size);
    }

    /**
     * Spacing values are multiples of fontScale times densityScale; firstLine drops the leading
     * gap for the first three groups.
     */
    public final Spacing blockSpacing(Block block, boolean firstLine) {
        float unit = scaleFactor();
        switch (block.kind.ordinal()) {
            case 0:
                return new Spacing(2.0f * unit, firstLine ? 0.0f : 18.0f * unit, 10.0f * unit, 0.0f);
            case 1:
                return new Spacing(2.0f * unit, firstLine ? 0.0f : 14.0f * unit, 5.0f * unit, 0.0f);
            case 2:
                return new Spacing(2.0f * unit, firstLine ? 0.0f : 10.0f * unit, 4.0f * unit, 0.0f);
            case 3:
            case 4:
            case 5:
                return new Spacing(2.0f * unit, firstLine ? 0.0f : 8.0f * unit, 3.0f * unit, 0.0f);
            case 6:
                return new Spacing(4.5f * unit, 0.0f, 6.0f * unit, 0.0f);
            case 7:
                return new Spacing(3.5f * unit, 0.0f, 0.0f, 14.0f * unit);
            case 8:
                return new Spacing(4.5f * unit, 0.0f, 9.0f * unit, 18.0f * unit);
            case 9:
            case 10:
            case 11:
                // The last value grows with nesting: at fontScale 1.0 and densityScale 3.0 it is
                // 90 for indent 0 and 180 for indent 1.
                return new Spacing(4.5f * unit, 0.0f, 3.0f * unit, Math.round(30.0f * this.fontScale) * this.densityScale * (block.indent + 1));
            case 12:
            case 13:
                return new Spacing(0.0f, 0.0f, 0.0f, 0.0f);
            default:
                // Any kind ordinal above 13 ends in Unreachable.fail.
                Unreachable.fail();
                return null;
        }
    }

    /**
     * Returns null for a null name or a name with no palette, so callers must handle a missing
     * color.
     */
    public final Integer paletteColor(String name) {
        int[] colors;
        if (name != null && (colors = PALETTES.get(name)) != null) {
            return Integer.valueOf(this.darkMode ? colors[1] : colors[0]);
        }
        return null;
    }
}
