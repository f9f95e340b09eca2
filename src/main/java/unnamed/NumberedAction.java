package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The controller's fixed functions, one per kind: 15 takes a line one indent level out, 16 makes
 * it body text, and 17 to 20 tell whether a style is bold, italic, underlined or struck.
 */
public final class NumberedAction implements Function1 {
    public final int kind;

    /**
     * kind must be 15 to 20. Any other value goes to Unreachable.fail.
     */
    public NumberedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 15: {
                // The new indent is one less than the old one. For example, indent 3 gives 2.
                Block block = (Block) argument;
                // Mask 12 keeps the checked state and the media.
                return Block.copy(block, block.indent - 1, false, null, 12);
            }
            case 16:
                // The argument is ignored, so each call returns a fresh body block.
                return new Block(BlockType.BODY, 0, false, null);
            case 17:
                // Cases 17 to 20 return the style's flag unchanged.
                return ((CellStyle) argument).bold;
            case 18:
                return ((CellStyle) argument).italic;
            case 19:
                return ((CellStyle) argument).underline;
            case 20:
                return ((CellStyle) argument).strike;
            default:
                Unreachable.fail();
                return null;
        }
    }
}
