package unnamed;

/**
 * One op of a change: an insert, a retain or a delete, covering getLength characters.
 */
public interface EditOp {
    /**
     * The number of characters the op covers, whatever its kind.
     */
    int getLength();
}
