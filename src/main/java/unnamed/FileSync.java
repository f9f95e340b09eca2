package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Helpers for the files that sync writes.
 */
public final class FileSync {
    private FileSync() {
    }

    /**
     * The MIME type of a file name by its extension; "application/octet-stream" when unknown.
     */
    public static String mimeFor(String name) {
        int dot = name.lastIndexOf('.');
        // The extension is lower-cased first, so "Photo.JPG" maps like "photo.jpg"; a name without
        // a dot is unknown.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }
}
