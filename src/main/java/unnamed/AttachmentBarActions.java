package unnamed;

import android.content.Context;

import app.elrania.modules.ElraniaEditorView;

/**
 * What the attachment bar's buttons act on: the editor view that hosts them.
 */
public final class AttachmentBarActions {
    public final Context context;
    /**
     * The buttons reach the editor, its look and the language through host.
     */
    public final ElraniaEditorView host;

    public AttachmentBarActions(Context context, ElraniaEditorView host) {
        this.context = context;
        this.host = host;
    }
}
