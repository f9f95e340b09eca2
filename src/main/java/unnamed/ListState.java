/*
 * Abstract base holding one public, mutable list field named items.
 */
package unnamed;

import java.util.List;

public abstract class ListState {
    public List items;

    public ListState() {
    }
}
