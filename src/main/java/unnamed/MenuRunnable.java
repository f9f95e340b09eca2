/*
 * A posted callback that, for kind 2, clears the panel's pending hover task and opens the submenu
 * of row index. Any other kind fails.
 */
package unnamed;

/**
 * Delayed menu work, one per kind: 2 opens the submenu of the hovered row.
 */
public final class MenuRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final EditorMenuView panel;
    public final ContextMenuPresenter presenter;

    public MenuRunnable(int index, int kind, EditorMenuView panel, ContextMenuPresenter presenter) {
        this.index = index;
        this.kind = kind;
        this.panel = panel;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.kind != 2) {
            Unreachable.fail();
            return;
        }
        // The field is cleared before the submenu opens, so the panel no longer holds this task
        // once it has run.
        this.panel.pendingHoverTask = null;
        this.presenter.openSubmenu(this.panel, this.index, false);
    }
}
