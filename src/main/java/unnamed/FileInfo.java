package unnamed;

/**
 * A file handed to a viewer: its name and, when known, its MIME type.
 */
public final class FileInfo {
    public final String fileName;
    /**
     * Null when the type is not known.
     */
    public final String mimeType;

    public FileInfo(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
