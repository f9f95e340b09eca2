package unnamed;

/**
 * What the cache knows of an attachment: its state, and for images and videos the size of the
 * thumbnail and whether the memory cache got one.
 */
public final class CacheEntry {
    public final LoadState state;
    /**
     * width and height matter only for images and videos; hasBitmap false means the memory cache
     * holds no thumbnail.
     */
    public final int width;
    public final int height;
    public final boolean hasBitmap;

    public CacheEntry(LoadState state, int width, int height, boolean hasBitmap) {
        this.state = state;
        this.width = width;
        this.height = height;
        this.hasBitmap = hasBitmap;
    }
}
