package unnamed;

import android.content.Context;

import app.elrania.modules.ElraniaEditorView;

import java.util.Collections;

/**
 * What the resize overlay and the file viewer reach of the editor: its view, and the placement
 * and storing of media widths.
 */
public final class EditorHost {
    public final Context context;
    public final ElraniaEditorView editorView;

    public EditorHost(Context context, ElraniaEditorView editorView) {
        this.context = context;
        this.editorView = editorView;
    }

    /**
     * The left edge, in editor coordinates, of the block at index drawn at the given fraction of
     * the column with the given alignment.
     */
    public final float applyScale(String align, double scale, int index) {
        RichEditor editor = this.editorView.getEditor();
        float column = editor.getContentWidth();
        // A scale of 0.5 on a 600 px column gives a 300 px block; the offset then places it by
        // alignment and direction.
        float width = (float) (scale * column);
        return editor.getCompoundPaddingLeft() + MediaMetrics.offset(align, width, column, editor.isRtlAt(index));
    }

    /**
     * Stores a media width (null for full width) on the line at index and shows the block again;
     * a width the drag snapped to is confirmed with a tick.
     */
    public final void applyWidth(int index, Double width, boolean snapped) {
        ElraniaEditorView view = this.editorView;
        RichEditor editor = view.getEditor();
        RichTextController core = editor.core;
        CellContent media = core.getLineData(index).media;
        // A line without media stores no width, but the editor is still refreshed below.
        if (media != null) {
            CellContent sized = new CellContent(media.name, media.type, media.fileName, media.fileSize, media.align, width);
            core.applyToLines(Collections.singletonList(index), new BlockAction(3, new Block(BlockType.MEDIA, 0, false, sized)), false);
        }
        // -1 hides no block, so the resized block is shown again before it is refreshed.
        editor.setHiddenPs(-1);
        editor.refreshObject(index);
        if (snapped) {
            editor.performSnapFeedback(true);
        }
        view.positionVideo();
        view.formatChanged();
    }
}
