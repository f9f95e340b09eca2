/*
 * Packs many two-argument functions into one Function2 class and picks the behavior by the integer
 * kind fixed at construction; the static fields are the shared instances. Most kinds act as fold
 * steps over LazyValue elements. Filter kinds return the element when it has a given node type and
 * otherwise keep the accumulator, so in a left fold the result is the last matching element, or
 * the initial value if none match. Pair kinds carry a (first, Mapper) accumulator and map elements
 * through the Mapper. Setter kinds push a value into an ElraniaEditorView or ElraniaMarkView and
 * return Unit, and two kinds convert or merge values.
 */
package unnamed;

import app.elrania.modules.AttachmentsRecord;
import app.elrania.modules.ContentRecord;
import app.elrania.modules.InsetsRecord;
import app.elrania.modules.ElraniaEditorView;
import app.elrania.modules.ElraniaMarkView;
import app.elrania.modules.OptionsRecord;
import app.elrania.modules.ThemeRecord;
import app.elrania.modules.TypographyRecord;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 29 each have a case; any other value falls to
     * default and returns the accumulator unchanged.
     */
    public final int kind;
    public static final DispatchFunction linkFilter = new DispatchFunction(0);
    public static final DispatchFunction textFilter = new DispatchFunction(1);
    public static final DispatchFunction blockFilter = new DispatchFunction(2);
    /**
     * Uses kind 28, which is handled by the RootNode filter near the end of invoke rather than
     * beside the other low-numbered filters.
     */
    public static final DispatchFunction rootFilter = new DispatchFunction(28);
    public static final DispatchFunction linkFilterAlt = new DispatchFunction(3);
    public static final DispatchFunction pairGroupRoot = new DispatchFunction(4);
    public static final DispatchFunction linkFilterB = new DispatchFunction(5);
    public static final DispatchFunction blockFilterB = new DispatchFunction(6);
    public static final DispatchFunction linkFilterC = new DispatchFunction(7);
    public static final DispatchFunction blockFilterC = new DispatchFunction(8);
    public static final DispatchFunction pairApplyA = new DispatchFunction(9);
    public static final DispatchFunction pairApplyB = new DispatchFunction(10);
    public static final DispatchFunction pairGroupLeaf = new DispatchFunction(11);
    /**
     * Kind 29 returns the accumulator unchanged, but it still casts the element to LazyValue.
     */
    public static final DispatchFunction passThrough = new DispatchFunction(29);
    public static final DispatchFunction pairGroupRootB = new DispatchFunction(12);
    public static final DispatchFunction markFilter = new DispatchFunction(13);
    public static final DispatchFunction setTheme = new DispatchFunction(14);
    public static final DispatchFunction setTypography = new DispatchFunction(15);
    public static final DispatchFunction setOptions = new DispatchFunction(16);
    public static final DispatchFunction setInsets = new DispatchFunction(17);
    public static final DispatchFunction setAttachments = new DispatchFunction(18);
    public static final DispatchFunction setContent = new DispatchFunction(19);
    public static final DispatchFunction setRemoteCursors = new DispatchFunction(20);
    public static final DispatchFunction setColor = new DispatchFunction(21);
    public static final DispatchFunction setLineWidth = new DispatchFunction(22);
    public static final DispatchFunction setDuration = new DispatchFunction(23);
    public static final DispatchFunction setWantsPlay = new DispatchFunction(24);
    public static final DispatchFunction markFilterB = new DispatchFunction(25);
    public static final DispatchFunction durationValue = new DispatchFunction(26);
    public static final DispatchFunction mergeTextPair = new DispatchFunction(27);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object acc, Object element) {
        // Each case does its own casting, so arguments of the wrong type for the kind throw
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                LazyValue node = (LazyValue) element;
                // Kinds 0, 3, 5 and 7 share this LinkNode test. For example, folding [text, link1,
                // block, link2] from null yields link2.
                return node instanceof LinkNode ? node : acc;
            }
            case 1: {
                LazyValue node = (LazyValue) element;
                return node instanceof TextNode ? node : acc;
            }
            case 2: {
                LazyValue node = (LazyValue) element;
                return node instanceof BlockNode ? node : acc;
            }
            case 3: {
                LazyValue node = (LazyValue) element;
                return node instanceof LinkNode ? node : acc;
            }
            case 4: {
                // The accumulator is a Pair of a current first value and a Mapper. A RootNode
                // element becomes the new first and passes the Mapper on unmapped. Any other
                // element keeps first and puts map's result in the second slot, so the next step's
                // cast needs that result to be a Mapper as well.
                Pair pair = (Pair) acc;
                LazyValue lazyValue = (LazyValue) element;
                return lazyValue instanceof RootNode ? new Pair(lazyValue, pair.getSecond()) : new Pair(pair.getFirst(), ((Mapper) pair.getSecond()).map(lazyValue));
            }
            case 5: {
                LazyValue node = (LazyValue) element;
                return node instanceof LinkNode ? node : acc;
            }
            case 6: {
                LazyValue node = (LazyValue) element;
                return node instanceof BlockNode ? node : acc;
            }
            case 7: {
                LazyValue node = (LazyValue) element;
                return node instanceof LinkNode ? node : acc;
            }
            case 8: {
                LazyValue node = (LazyValue) element;
                return node instanceof BlockNode ? node : acc;
            }
            case 9: {
                Pair pair = (Pair) acc;
                // Kinds 9 and 10 map every element and never change the first slot.
                return new Pair(pair.getFirst(), ((Mapper) pair.getSecond()).map((LazyValue) element));
            }
            case 10: {
                Pair pair = (Pair) acc;
                return new Pair(pair.getFirst(), ((Mapper) pair.getSecond()).map((LazyValue) element));
            }
            case 11: {
                Pair pair = (Pair) acc;
                LazyValue lazyValue = (LazyValue) element;
                // Same shape as kind 4, but LeafNode elements take the first slot.
                return lazyValue instanceof LeafNode ? new Pair(lazyValue, pair.getSecond()) : new Pair(pair.getFirst(), ((Mapper) pair.getSecond()).map(lazyValue));
            }
            case 12: {
                Pair pair = (Pair) acc;
                LazyValue lazyValue = (LazyValue) element;
                // Behaves the same as kind 4.
                return lazyValue instanceof RootNode ? new Pair(lazyValue, pair.getSecond()) : new Pair(pair.getFirst(), ((Mapper) pair.getSecond()).map(lazyValue));
            }
            case 13: {
                LazyValue node = (LazyValue) element;
                return node instanceof MarkNode ? node : acc;
            }
            // Setter kinds 14 to 24 treat acc as the target view and element as the new value, and
            // return Unit to satisfy Function2.
            case 14:
                ((ElraniaEditorView) acc).setTheme((ThemeRecord) element);
                return Unit.INSTANCE;
            case 15:
                ((ElraniaEditorView) acc).setTypography((TypographyRecord) element);
                return Unit.INSTANCE;
            case 16:
                ((ElraniaEditorView) acc).setOptions((OptionsRecord) element);
                return Unit.INSTANCE;
            case 17:
                ((ElraniaEditorView) acc).setInsets((InsetsRecord) element);
                return Unit.INSTANCE;
            case 18:
                ((ElraniaEditorView) acc).setAttachments((AttachmentsRecord) element);
                return Unit.INSTANCE;
            case 19:
                ((ElraniaEditorView) acc).setContent((ContentRecord) element);
                return Unit.INSTANCE;
            case 20:
                ((ElraniaEditorView) acc).setRemoteCursors((List) element);
                return Unit.INSTANCE;
            // ColorUtils.parse receives both the view's current color and the new string.
            case 21:
                ((ElraniaMarkView) acc).setColor(ColorUtils.parse(((ElraniaMarkView) acc).getColor(), (String) element));
                return Unit.INSTANCE;
            case 22: {
                ElraniaMarkView elraniaMarkView = (ElraniaMarkView) acc;
                Double d = (Double) element;
                // A null Double falls back to a width of 5.5. The value is narrowed to float.
                elraniaMarkView.setLineWidth((float) (d != null ? d.doubleValue() : 5.5d));
                return Unit.INSTANCE;
            }
            case 23:
                ((ElraniaMarkView) acc).setDuration(((Number) element).intValue());
                return Unit.INSTANCE;
            case 24:
                ((ElraniaMarkView) acc).setWantsPlay(((Boolean) element).booleanValue());
                return Unit.INSTANCE;
            case 25: {
                LazyValue node = (LazyValue) element;
                return node instanceof MarkNode ? node : acc;
            }
            case 26:
                // Returns Boolean.FALSE when the value is exactly 16, and otherwise the Integer
                // from ObjectUtils.durationToInt. Callers can therefore get either type.
                return ((DurationValue) element).value == 16L ? (Object) Boolean.FALSE : Integer.valueOf(ObjectUtils.durationToInt(((DurationValue) element).value));
            case 27: {
                TextPair textPair = (TextPair) acc;
                TextPair fallback = (TextPair) element;
                // Merges two TextPairs field by field: a non-null value or style from the
                // accumulator wins, and the element fills each null. The accumulator may be null,
                // but the element must not be. For example, acc (null, s1) with element ("a", s2)
                // gives ("a", s1).
                String value = textPair != null ? textPair.value : null;
                if (value == null) {
                    value = fallback.value;
                }
                StyleRef styleRef = textPair != null ? textPair.style : null;
                return new TextPair(value, styleRef == null ? fallback.style : styleRef);
            }
            case 28: {
                LazyValue node = (LazyValue) element;
                return node instanceof RootNode ? node : acc;
            }
            case 29: {
                LazyValue node = (LazyValue) element;
                // Returns the accumulator unchanged. The cast still requires the element to be a
                // LazyValue.
                return acc;
            }
            default: {
                // Reached only for kinds outside 0 to 29. It behaves like kind 29.
                LazyValue node = (LazyValue) element;
                return acc;
            }
        }
    }

    /**
     * Accepts any int, but only 0 to 29 select a specific case.
     */
    public DispatchFunction(int i) {
        this.kind = i;
    }
}
