package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

/**
 * One entry of a folder listing. JavaScript sees its name, modified time and size; the folder
 * flag and the document id (Storage Access Framework entries only) stay native.
 */
public final class FileEntry implements Record {
    @Field
    public final String name;
    @Field
    public final long mtime;
    @Field
    public final long size;
    public final boolean isDirectory;
    /**
     * Null for entries that do not come from the Storage Access Framework.
     */
    public final String documentId;

    public FileEntry(String name, long mtime, long size, boolean isDirectory, String documentId) {
        this.name = name;
        this.mtime = mtime;
        this.size = size;
        this.isDirectory = isDirectory;
        this.documentId = documentId;
    }
}
