package unnamed;

/**
 * A file dropped on the editor: its content URI and display name.
 */
public final class FileItem {
    /**
     * The content URI as a string, not a parsed Uri.
     */
    public final String uri;
    public final String name;

    public FileItem(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
