package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File name and resource helpers.
 */
public final class FileNames {
    private FileNames() {
    }

    /**
     * The MIME type of a file name; a value that is already a MIME type is kept. Unknown
     * extensions give application/octet-stream.
     */
    public static String mimeType(String nameOrType) {
        // A slash after the first character marks a MIME type: "Image/PNG" gives "image/png".
        if (nameOrType.indexOf('/') > 0) {
            return nameOrType.toLowerCase(Locale.ROOT);
        }
        int dot = nameOrType.lastIndexOf('.');
        // A name without a dot gives an empty extension, which falls through to
        // application/octet-stream.
        String extension = dot >= 0 ? nameOrType.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The animation resource the platform's activity animation style gives the attribute, or -1.
     */
    public static int resolveResourceId(Context context, int attribute) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attribute});
        try {
            return array.getResourceId(0, -1);
        } finally {
            // Recycled even when the lookup throws.
            array.recycle();
        }
    }
}
