/*
 * Three clipboard formats, each carrying a fixed string tag in mimeType.
 */
package unnamed;

public enum ClipboardFormat {
    PLAIN_TEXT("plain-text"),
    HTML("html"),
    IMAGE("image");

    public final String mimeType;

    ClipboardFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
