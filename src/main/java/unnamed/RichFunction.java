package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The controller's functions of one value, one per kind: 25 gives a block the kind value (a
 * BlockType), keeping what of it the kind can carry; 26 tells whether the character at an index
 * is linked at all (value is the controller).
 */
public final class RichFunction implements Function1 {
    public final int kind;
    public final Object value;

    public RichFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 25: {
                Block block = (Block) argument;
                // Only indent and checked carry over from the old block; its fourth field is
                // always reset to null.
                return new Block((BlockType) this.value, block.indent, block.checked, null);
            }
            case 26: {
                int index = ((Number) argument).intValue();
                EditorBuffer document = ((RichTextController) this.value).document;
                // A newline is never reported as linked, even when its style has a link; an index
                // past the end of the text throws.
                return document.text.charAt(index) != '\n' && document.styleAt(index).link != null;
            }
            default:
                Unreachable.fail();
                return null;
        }
    }
}
