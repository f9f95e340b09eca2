package unnamed;

/**
 * A file handed to a viewer: its name and, when known, its MIME type.
 */
public final class MessageTransfer {
    public final String fileName;
    public final String mimeType;

    public MessageTransfer(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
