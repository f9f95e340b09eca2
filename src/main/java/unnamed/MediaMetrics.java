package unnamed;

/**
 * Where a media line's card goes in the text column: its left offset, width and height in
 * pixels. Images and videos take their width fraction of the column and the height of their
 * thumbnail's shape (16:9 until it is known); files and rules take the whole column.
 */
public final class MediaMetrics {
    public final float left;
    public final float width;
    public final float height;

    public MediaMetrics(float left, float width, float height) {
        this.left = left;
        this.width = width;
        this.height = height;
    }

    public static MediaMetrics mediaMetrics(Block block, int start, RichEditor editor) {
        // A negative content width is clamped to 0, so no width or height below is negative.
        float column = Math.max(0.0f, editor.getContentWidth());
        float density = editor.getDensity();
        CellContent media = block.media;
        if (media == null || !(media.isImage() || media.isVideo())) {
            // Lines with no media are 30 dp tall, other media 64 dp; both span the whole column.
            return new MediaMetrics(0.0f, column, (media == null ? 30.0f : 64.0f) * density);
        }
        // Example: a 300 px column with a width of 0.5 gives a 150 px card.
        float width = (float) (column * (media.width != null ? media.width : 1.0d));
        float aspect = 0.5625f;
        CacheEntry entry = editor.getStore().loadEntry(media.name, media.type);
        if (entry != null && entry.state == LoadState.READY && entry.width > 0 && entry.height > 0) {
            // Aspect is height over width: a 400 by 300 thumbnail gives 0.75, and the default
            // 0.5625 is 9/16.
            aspect = (float) entry.height / entry.width;
        }
        // Very tall images are capped at one and a half times the column.
        float height = Math.min(width * aspect, column * 1.5f);
        return new MediaMetrics(offset(media.align, width, column, editor.isRtlAt(start)), width, height);
    }

    /**
     * The left offset of a card of the given width: start and end follow the line's direction,
     * and anything else centres it.
     */
    public static float offset(String align, float width, float column, boolean rtl) {
        if ("start".equals(align)) {
            return rtl ? column - width : 0.0f;
        }
        if ("end".equals(align)) {
            return rtl ? 0.0f : column - width;
        }
        // Example: column 300 and width 150 centre the card at left 75.
        return (column - width) / 2.0f;
    }
}
