package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

public final class FileCache {
    public final Context context;
    public DocumentListener listener;
    /**
     * Bitmaps are keyed by book path. loadEntry checks this cache to spot READY entries whose
     * bitmap has been evicted.
     */
    public final BitmapLruCache memoryCache;
    public final Handler mainHandler;
    /**
     * loadEntry copies the current value into each TaskRunnable at the moment it submits the task.
     */
    public int generation;
    /**
     * Maps treeUri + '|' + treeName to the document id of the treeName folder, so the folder
     * lookup query runs at most once per root and folder pair unless two threads race on it.
     */
    public final ConcurrentHashMap<String, String> documentIdCache;
    public final ExecutorService executor;
    /**
     * Holds one CacheEntry per book path. A LOADING entry marks work in flight and keeps loadEntry
     * from submitting the same path twice.
     */
    public final ConcurrentHashMap<String, CacheEntry> loadStates;
    /**
     * Both treeUri and treeName start empty. While either is empty, hasFile, getCachedFile and
     * loadEntry treat every name as absent.
     */
    public String treeUri;
    public String treeName;


    /**
     * Returns true only when pname exists as a non-directory child of the treeName folder. Empty
     * names, and names containing '/' or '\\', are rejected. A non-content root defers to
     * getCachedFile, which checks the file on disk. A content root resolves the folder id, from
     * cache or by query, and then runs one child query. Any exception is swallowed and yields
     * false.
     */
    public final boolean hasFile(String pname) {
        if (this.treeUri.length() != 0 && this.treeName.length() != 0 && pname.length() != 0
                && !StringUtils.containsChar(pname, '/') && !StringUtils.containsChar(pname, '\\')) {
            if (!StringExt.startsWith(this.treeUri, "content://", false))
                return getCachedFile(pname) != null;
            try {
                Uri uri = Uri.parse(this.treeUri);
                // The tree's root document id is the default parent for the folder search. If
                // treeUri itself names a document inside the tree, that document's id replaces it.
                String parentId = DocumentsContract.getTreeDocumentId(uri);
                Uri uri2 = DocumentsContract.buildTreeDocumentUri(uri.getAuthority(), parentId);
                if (DocumentsContract.isDocumentUri(this.context, uri))
                    parentId = DocumentsContract.getDocumentId(uri);
                String key = this.treeUri + '|' + this.treeName;
                String treeDocumentId = this.documentIdCache.get(key);
                if (treeDocumentId == null) {
                    Pair<String, Long> pair = this.findChildDocument(uri2, parentId, this.treeName, true);
                    if (pair == null)
                        return false;

                    String docId = pair.getFirst();
                    if (docId == null)
                        return false;

                    // putIfAbsent keeps whichever id another thread stored first, so concurrent
                    // callers end up using the same value.
                    String val = this.documentIdCache.putIfAbsent(key, docId);
                    treeDocumentId = val != null ? val : docId;
                }
                return this.findChildDocument(uri2, treeDocumentId, pname, false) != null;

            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public FileCache(Context context) {
        this.context = context;
        this.treeUri = "";
        this.treeName = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A fixed pool of two threads means at most two TaskRunnables run at once, and later
        // submissions wait in the queue.
        ExecutorService execService = Executors.newFixedThreadPool(2, new WorkerThreadFactory(1));
        this.executor = execService;
        this.loadStates = new ConcurrentHashMap<>();
        // The cache size is in kilobytes: one eighth of the maximum heap, with a floor of 8192.
        // For example, a 256 MB heap gives 262144 KB / 8 = 32768.
        int cacheKb = Math.max(8192, (int) (Runtime.getRuntime().maxMemory() / 1024L / 8L));
        this.memoryCache = new BitmapLruCache(cacheKb, 0);
        this.documentIdCache = new ConcurrentHashMap<>();
    }

    /**
     * Lists the children of parentDocumentId and returns the first child whose display name equals
     * childName and whose directory status matches expectDirectory. The result pairs the document
     * id with its last-modified value, using 0 when that value is null. Returns null when the
     * provider gives no cursor or nothing matches. The cursor is closed on both the normal path
     * and the exception path.
     */
    public final Pair<String, Long> findChildDocument(Uri treeUri, String parentDocumentId, String childName, boolean expectDirectory) throws IOException {
        Uri docUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentDocumentId);
        // The cursor indices used below follow this order: 0 is the id, 1 the display name, 2 the
        // last-modified time and 3 the MIME type.
        String[] projection = new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_MIME_TYPE};
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver.query(docUri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }

        Pair<String, Long> pair;
        Cursor it = cursor;
        try {
            Cursor thisCursor = it;
            while (true) {
                if (!thisCursor.moveToNext()) {
                    pair = null;
                    break;
                }
                boolean nameMatch;
                // An entry counts as a directory only by the SAF directory MIME type. A same-named
                // entry of the wrong kind is skipped, so a file and a folder with the same name
                // don't match each other.
                if (!(nameMatch = ObjectUtils.areEqual(thisCursor.getString(1), childName)) || (ObjectUtils.areEqual(thisCursor.getString(3), "vnd.android.document/directory") != expectDirectory)) {
                    continue;
                }

                String documentId = thisCursor.getString(0);
                long modified = thisCursor.isNull(2) ? 0L : thisCursor.getLong(2);
                pair = new Pair<>(documentId, modified);
                break;
            }
        } catch (Throwable e) {
            CloseFinallyKt.closeFinally(it, e);
            throw e;
        }
        it.close();
        return pair;
    }

    /**
     * Decodes an image with its long side reduced toward 1800 px. On API 28 and above,
     * ImageDecoder with a BitmapSizeListener does the work, and any failure returns null. Older
     * versions sample with BitmapFactory and then apply the EXIF rotation themselves.
     */
    public static Bitmap decodeImage(FileCache cache, File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeBitmap(ImageDecoder.createSource(file), new BitmapSizeListener(1800));
            } catch (Throwable ignored) {
                return null;
            }
        }

        BitmapFactory.Options bOpt = new BitmapFactory.Options();
        // This first pass reads only the dimensions, and they drive the sample-size loop. A
        // non-positive width means the file could not be read as an image.
        bOpt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bOpt);
        int i;
        String path;
        BitmapFactory.Options options;
        float rotation;
        Matrix matrix;

        if (bOpt.outWidth <= 0)
            return null;

        // largest power of two that keeps the longer side at 1800px or more
        i = 1;
        // Example: for a 5000x3000 image, 5000/2 = 2500 is at least 1800, so i becomes 2; then
        // 5000/4 = 1250 is below 1800, so the loop stops and inSampleSize is 2.
        while (Math.max(bOpt.outWidth, bOpt.outHeight) / (i * 2) >= 1800) {
            i *= 2;
        }
        path = file.getPath();
        options = new BitmapFactory.Options();
        options.inSampleSize = i;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        } else {
            ExifInterface exifInterface = new ExifInterface(file.getPath());
            // EXIF orientations 3, 6 and 8 map to rotations of 180, 90 and 270 degrees. Every
            // other value leaves the bitmap as decoded.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == 3) {
                rotation = 180.0F;
            } else if (orientation == 6) {
                rotation = 90.0F;
            } else if (orientation == 8) {
                rotation = 270.0F;
            } else {
                rotation = 0.0F;
            }
            if (rotation == 0.0F) {
                return bitmap;
            } else {
                matrix = new Matrix();
                matrix.postRotate(rotation);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
    }

    /**
     * Takes the sync frame nearest time zero and scales it, keeping the aspect ratio, so its long
     * side is at most 1280 px. For example, 1920x1080 has current 1920 and becomes 1280x720. Any
     * failure gives null. The retriever is released on every path, and errors from the release are
     * ignored.
     */
    public static Bitmap extractVideoFrame(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;

        try {
            retriever.setDataSource(file.getPath());
            Bitmap bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap != null) {
                int current = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (current > 1280) {
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            bitmap.getWidth() * 1280 / current,
                            bitmap.getHeight() * 1280 / current,
                            true);
                }

                frame = bitmap;
            }
        } catch (Throwable ignored) {
        }

        try {
            retriever.release();
        } catch (Throwable ignored) {
        }
        return frame;
    }

    /**
     * Returns the stored entry for bookPath, or null while a load is pending or has just been
     * scheduled. A LOADING entry returns null without scheduling more work. With no tree
     * configured, a MISSING entry is returned but not stored. Otherwise a LOADING placeholder goes
     * in through putIfAbsent, and only the caller whose insert succeeds submits a TaskRunnable, so
     * concurrent calls schedule a single load.
     */
    public final CacheEntry loadEntry(String bookPath, String name) {
        CacheEntry entry = this.loadStates.get(bookPath);
        LoadState loadState = LoadState.LOADING;
        if (entry != null) {
            LoadState state = entry.state;
            if (state == loadState) {
                return null;
            }
            // a ready entry whose bitmap was evicted from memory gets loaded again
            if (state != LoadState.READY || !entry.hasBitmap || this.memoryCache.get(bookPath) != null) {
                return entry;
            }
            // The two-argument remove drops only this exact entry, so a newer entry that another
            // thread put in place survives.
            this.loadStates.remove(bookPath, entry);
        }

        if (this.treeUri.length() == 0 || this.treeName.length() == 0) {
            return new CacheEntry(LoadState.MISSING, 0, 0, false);
        }

        if (this.loadStates.putIfAbsent(bookPath, new CacheEntry(loadState, 0, 0, false)) == null) {
            int generation = this.generation;
            TaskRunnable taskRunnable = new TaskRunnable(name, this, bookPath, generation);
            this.executor.execute(taskRunnable);
            return null;
        }
        return null;
    }


    /**
     * Returns a local File for cacheKey inside the treeName folder, or null if there is none. A
     * content root has its document copied into cacheDir/elrania-attachments, and an existing
     * non-empty copy is reused. Any other root returns the file directly when it exists and is
     * non-empty. Checked exceptions leave through sneakyThrow without being declared.
     */
    public final File getCachedFile(String cacheKey) {
        try {
            if (this.treeUri.length() != 0 && this.treeName.length() != 0 && cacheKey.length() != 0
                    && !StringUtils.containsChar(cacheKey, '/') && !StringUtils.containsChar(cacheKey, '\\')) {
                if (StringExt.startsWith(this.treeUri, "content://", false)) {
                    ContentResolver contRes = this.context.getContentResolver();
                    Uri parsedUri = Uri.parse(this.treeUri);
                    String treeDocId = DocumentsContract.getTreeDocumentId(parsedUri);
                    Uri parsedDocUri = DocumentsContract.buildTreeDocumentUri(parsedUri.getAuthority(), treeDocId);
                    if (DocumentsContract.isDocumentUri(this.context, parsedUri))
                        treeDocId = DocumentsContract.getDocumentId(parsedUri);
                    String key = this.treeUri + '|' + this.treeName;
                    String parentDocId = this.documentIdCache.get(key);
                    if (parentDocId == null) {
                        Pair<String, Long> pair = this.findChildDocument(parsedDocUri, treeDocId, this.treeName, true);
                        if (pair == null) {
                            return null;
                        }
                        String parentDocId1 = pair.getFirst();
                        if (parentDocId1 == null) {
                            return null;
                        }
                        parentDocId = this.documentIdCache.putIfAbsent(key, parentDocId1);
                        if (parentDocId == null) {
                            parentDocId = parentDocId1;
                        }
                    }

                    Pair<String, Long> p2 = this.findChildDocument(parsedDocUri, parentDocId, cacheKey, false);
                    if (p2 != null) {
                        String parDocId = p2.getFirst();
                        long modified = p2.getSecond().longValue();
                        File cacheDir = this.context.getCacheDir();
                        File file = new File(cacheDir, "elrania-attachments");

                        String bookTree = this.treeUri + '|' + this.treeName;
                        String hash = Integer.toHexString(bookTree.hashCode());
                        // Example: a root-and-folder hash of 1a2b3c, a modified value of 5000 and
                        // the key cover.jpg give 1a2b3c-5000-cover.jpg. A different modified value
                        // produces a different name, so the earlier copy is not picked up.
                        String name = hash + '-' + modified + '-' + cacheKey;
                        File parentDir = new File(file, name);
                        if (parentDir.isFile() && parentDir.length() > 0L) {
                            return parentDir;
                        }

                        File outDir = parentDir.getParentFile();
                        if (outDir != null)
                            outDir.mkdirs();

                        File outputFile = parentDir.getParentFile();
                        String newName = parentDir.getName() + ".part";
                        // The data is written to a .part sibling first, so the isFile check above
                        // never returns a half-written copy under the final name.
                        File partFile = new File(outputFile, newName);
                        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(parsedDocUri, parDocId);
                        InputStream input = contRes.openInputStream(docUri);
                        if (input == null) {
                            return null;
                        }

                        // Both streams are closed on failure, and the first throwable is kept. On
                        // success, the finally block closes output and input is closed just after.
                        try {
                            FileOutputStream output = new FileOutputStream(partFile);
                            Throwable copyFailure = null;
                            try {
                                IoUtils.copy(input, output, 8192);
                            } catch (Throwable e) {
                                copyFailure = e;
                                throw e;
                            } finally {
                                CloseFinallyKt.closeFinally(output, copyFailure);
                            }
                        } catch (Throwable e) {
                            CloseFinallyKt.closeFinally(input, e);
                            throw e;
                        }
                        input.close();

                        // The copy is moved to its final name only if it is non-empty and the
                        // rename succeeds. Otherwise the .part file is removed and the method
                        // returns null.
                        if (partFile.length() != 0L && partFile.renameTo(parentDir))
                            return parentDir;

                        // clean up
                        partFile.delete();
                        return null;
                    }
                } else {
                    // A non-content root is treated as a URI whose path points at a local
                    // directory, and nothing is copied.
                    String path = Uri.parse(this.treeUri).getPath();
                    if (path != null) {
                        File parentDir = new File(path, this.treeName);
                        File file2 = new File(parentDir, cacheKey);
                        if (file2.isFile() && file2.length() > 0L) {
                            return file2;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a File whose name is a cleaned form of fileName, copying file when that name differs
     * from the file's own name. Slashes and backslashes become '_', so "a/b.pdf" becomes
     * "a_b.pdf". The result then passes through StringExtensions.trim and take(120); an empty
     * result falls back to the file's own name. A copy already present with the same length is
     * returned without copying again.
     */
    public final File prepareOpenFile(File file, String fileName) throws IOException {
        String withoutSlashes = fileName.replace('/', '_');
        String withoutSeparators = withoutSlashes.replace('\\', '_');
        String trimmed = StringExtensions.trim(withoutSeparators).toString();
        String cleanName = trimmed.length() == 0 ? file.getName() : trimmed;
        String shortName = StringExtensions.take(120, cleanName);
        if (shortName.equals(file.getName()))
            return file;

        File cacheDir = this.context.getCacheDir();
        File rootDir = new File(cacheDir, "elrania-open");
        // The source path and its lastModified value are joined, so an edited source hashes into a
        // separate folder.
        String keyPath = file.getPath() + file.lastModified();
        String hash = Integer.toHexString(keyPath.hashCode());
        File destDir = new File(rootDir, hash);
        File destFile = new File(destDir, shortName);
        if (destFile.isFile() && destFile.length() == file.length())
            return destFile;

        destDir.mkdirs();
        IoUtils.copyTo(file, destFile, true);
        return destFile;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast does nothing and the original throwable propagates
        // unchanged. Callers write throw sneakyThrow(...) only so the compiler sees that control
        // flow ends there.
        throw (T) thrown;
    }
}
