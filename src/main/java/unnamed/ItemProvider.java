/*
 * Provider contract that returns the ItemView for a given ItemKey.
 */
package unnamed;

public interface ItemProvider extends BaseProvider {
    ItemView getItem(ItemKey itemKey);
}
