/*
 * Immutable value for one document block: a BlockType, a list indent, a checked flag and optional
 * CellContent media. The masked constructor and copy build variants by choosing, for each field,
 * between a given value and a default or the source block's value. withDerivedMedia resets fields
 * the kind does not use, and equals and hashCode cover all four fields.
 */
package unnamed;

public final class Block {
    /**
     * Mask 14 is 2|4|8, so indent becomes 0, checked false and media null; TITLE is kept because
     * bit 1 is clear.
     */
    public static final Block titleBlock = new Block(BlockType.TITLE, 0, false, null, 14);
    public static final Block ruleBlock = new Block(BlockType.RULE, 0, false, null, 14);
    public final BlockType kind;
    public final int indent;
    public final boolean checked;
    public final CellContent media;

    public Block(BlockType kind, int indent, boolean checked, CellContent media) {
        // Throws NullPointerException for a null kind, so no block can exist without a kind.
        kind.getClass();
        this.kind = kind;
        this.indent = indent;
        this.checked = checked;
        this.media = media;
    }

    /**
     * Each set mask bit replaces one argument with a default: 1 forces BODY, 2 sets indent 0, 4
     * sets unchecked and 8 drops media. Mask 15 therefore ignores every argument, a null kind
     * included.
     */
    public Block(BlockType kind, int indent, boolean checked, CellContent media, int mask) {
        this((mask & 1) != 0 ? BlockType.BODY : kind,
                (mask & 2) != 0 ? 0 : indent,
                (mask & 4) != 0 ? false : checked,
                (mask & 8) != 0 ? null : media);
    }

    // The kind is always taken from the given block; bits 2, 4 and 8 of the mask keep its other values.
    public static Block copy(Block block, int indent, boolean checked, CellContent media, int mask) {
        BlockType kind = block.kind;
        // Unlike the masked constructor, a set bit here keeps the source block's value instead of
        // a default, and bit 1 has no effect.
        int newIndent = (mask & 2) != 0 ? block.indent : indent;
        boolean newChecked = (mask & 4) != 0 ? block.checked : checked;
        CellContent newMedia = (mask & 8) != 0 ? block.media : media;
        return new Block(kind, newIndent, newChecked, newMedia);
    }

    public final Block withDerivedMedia() {
        BlockType kind = this.kind;
        if (kind == BlockType.MEDIA) {
            CellContent media = this.media;
            if (media != null) {
                // MEDIA content is re-parsed by converting it to a map and passing it to
                // MediaParser.fromMap.
                CellContent resolved = MediaParser.fromMap(media.toMap());
                if (resolved != null) {
                    return new Block(BlockType.MEDIA, 0, false, resolved);
                }
            }

            // Absent or unparsable media turns the block into a plain BODY block; mask 15 keeps
            // the null kind from reaching the null check.
            return new Block(null, 0, false, null, 15);
        }

        // For any other kind, indent is clamped to 0..3 only when kind.isList() is true and is 0
        // otherwise, checked survives only for CHECK, and media is dropped.
        return new Block(kind,
                kind.isList() ? MathUtils.clampInt(this.indent, 0, 3) : 0,
                kind == BlockType.CHECK && this.checked,
                null, 8);
    }

    @Override
    public final String toString() {
        return "Block(kind=" + this.kind + ", indent=" + this.indent + ", checked=" + this.checked + ", media=" + this.media + ")";
    }

    @Override
    public final int hashCode() {
        int hash = this.kind.hashCode() * 31;
        int combined = HashCombiner.addBoolean(IntHashCombiner.addInt(this.indent, hash, 31), 31, this.checked);
        CellContent media = this.media;
        return combined + (media == null ? 0 : media.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Block) {
                Block block = (Block) other;
                if (this.kind == block.kind && this.indent == block.indent && this.checked == block.checked && ObjectUtils.areEqual(this.media, block.media)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
