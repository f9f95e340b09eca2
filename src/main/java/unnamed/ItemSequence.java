/*
 * Abstract holder of a non-null item list, with subclasses producing transformed copies.
 */
package unnamed;

import java.util.List;

/**
 * If items is null, getClass() throws NullPointerException before the field is set.
 */
public abstract class ItemSequence {
    public final List items;

    public abstract ItemSequence copyWith(SequenceTransformer transformer);

    public ItemSequence(List items) {
        items.getClass();
        this.items = items;
    }
}
