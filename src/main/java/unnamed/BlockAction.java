package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Line changes made from a captured block, one per kind: 3 puts the block back as it was, 4
 * gives it the opposite checked state.
 */
public final class BlockAction implements Function1 {
    public final int kind;
    public final Block block;

    public BlockAction(int kind, Block block) {
        this.kind = kind;
        this.block = block;
    }

    /**
     * current is ignored: both kinds build their result from the captured block alone.
     */
    @Override
    public final Object invoke(Object current) {
        switch (this.kind) {
            case 3:
                return this.block;
            case 4:
                // Mask 10 keeps the indent and the media.
                return Block.copy(this.block, 0, !this.block.checked, null, 10);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
