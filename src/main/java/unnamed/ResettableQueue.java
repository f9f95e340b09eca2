/*
 * Model whose pending queue is emptied on clear only when count reports no items; otherwise it
 * fails through Logger.fail.
 */
package unnamed;

public class ResettableQueue extends ClearableModel {

    public static final ModelFactory EMPTY_SENTINEL = new ModelFactory(1);

    public final SlotList pendingQueue = new SlotList(0);

    // Clears the queue only when nothing is active in it; otherwise reports a failure.
    @Override
    public final void onCleared() {
        SlotList queue = this.pendingQueue;
        if (queue.count() <= 0) {
            int size = queue.size;
            Object[] array = queue.items;
            // Nulls each used slot so the array drops its references, then resets size and the
            // modified flag.
            for (int i = 0; i < size; i++) {
                array[i] = null;
            }
            queue.size = 0;
            queue.modified = false;
        } else {
            Object item = queue.get(0);
            item.getClass();
            Logger.fail();
        }
    }
}
