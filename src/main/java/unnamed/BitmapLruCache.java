package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails by attachment name, at most maxSize kilobytes of them; the least recently used go
 * first.
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    /**
     * maxSize is in kilobytes, the same unit sizeOf returns.
     */
    public final int kind;

    public BitmapLruCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    /**
     * Example: a 100 by 100 ARGB_8888 bitmap takes 40000 bytes, which counts as 39 KB.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // At least 1 KB, so that even tiny bitmaps count.
        return Math.max(1, value.getAllocationByteCount() / 1024);
    }
}
