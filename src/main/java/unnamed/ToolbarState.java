package unnamed;

import app.elrania.modules.ElraniaEditorView;

/**
 * The formatting pill's commands and which of them are on for the selection.
 */
public final class ToolbarState {
    /**
     * The pill's commands in the order it shows them.
     */
    public static final String[] COMMANDS = {"bold", "italic", "underline", "strike", "link"};
    public final ElraniaEditorView view;
    /**
     * active[i] belongs to COMMANDS[i].
     */
    public final boolean[] active = new boolean[COMMANDS.length];

    public ToolbarState(ElraniaEditorView view) {
        this.view = view;
    }

    /**
     * Reads the selection's format.
     */
    public final void refresh() {
        EditorState format = this.view.getEditor().core.currentFormatting();
        // The order must match COMMANDS; link counts as on when the selection has any link.
        boolean[] on = {format.bold, format.italic, format.underline, format.strike, format.link != null};
        System.arraycopy(on, 0, this.active, 0, on.length);
    }

    /**
     * Runs the command at index; link asks for the address.
     */
    public final void run(int index) {
        // index must be within COMMANDS, or this throws.
        String command = COMMANDS[index];
        if (command.equals("link")) {
            this.view.requestLink();
        } else {
            // Other commands are passed by name, with no value.
            this.view.command(command, null);
        }
    }
}
