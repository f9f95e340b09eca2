package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Line changes by a number, one per kind: 4 moves a list line by amount indent levels; the block
 * is normalized afterwards, which keeps the indent within 0 to 3.
 */
public final class ListAction implements Function1 {
    public final int amount;
    public final int kind;

    public ListAction(int amount, int kind) {
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        if (this.kind != 4) {
            Unreachable.fail();
            return null;
        }
        // The indent may leave 0 to 3 here, for example 3 + 1 = 4; the later normalization brings
        // it back into range.
        Block block = (Block) argument;
        // Mask 12 keeps the checked state and the media.
        return Block.copy(block, block.indent + this.amount, false, null, 12);
    }
}
