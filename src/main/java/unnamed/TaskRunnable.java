/*
 * One Runnable that carries four jobs, chosen by the constructor used. Kind 0 probes a cached
 * file, decoding an image or grabbing a video frame, stores any bitmap in memory, and posts a kind
 * 1 task through the cache's main handler. Kind 1 stores that result only if its generation still
 * matches the cache's, removes the key's state otherwise, and notifies the listener in both cases.
 * Kind 2 starts video playback in an editor view, and kind 3 polls resolved network services until
 * a socket connects or the time limit runs out.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.elrania.modules.ElraniaEditorView;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run; each constructor sets it to a fixed value.
     */
    public final int kind;

    /**
     * Holds the generation for kinds 0 and 1, the position for kind 2, and the time limit in
     * milliseconds for kind 3.
     */
    public final int number;

    /**
     * Every kind reuses text, payload and extra with different types, so the constructors and run
     * must agree on which field holds what.
     */
    public final Object text;

    public final Object payload;

    public final Object extra;

    public final void run() {
        switch (this.kind) {
            case 0: {
                LoadState missing = LoadState.MISSING;
                String type = (String) this.text;
                FileCache documentCache = (FileCache) this.payload;
                String key = (String) this.extra;
                Bitmap bitmap = null;
                CacheEntry cacheEntry;
                try {
                    // The "file" type never looks up a cached file; it only checks whether the
                    // file exists, through hasFile.
                    File cachedFile = type.equals("file") ? null : documentCache.getCachedFile(key);
                    boolean equals = type.equals("file");
                    LoadState ready = LoadState.READY;
                    boolean hasBitmap = true;
                    if (equals) {
                        if (documentCache.hasFile(key)) {
                            cacheEntry = new CacheEntry(ready, 0, 0, false);
                        } else {
                            cacheEntry = new CacheEntry(missing, 0, 0, false);
                        }
                    } else if (cachedFile == null) {
                        cacheEntry = new CacheEntry(missing, 0, 0, false);
                    } else if (type.equals("image")) {
                        bitmap = FileCache.decodeImage(documentCache, cachedFile);
                        if (bitmap != null) {
                            cacheEntry = new CacheEntry(ready, bitmap.getWidth(), bitmap.getHeight(), true);
                        } else {
                            cacheEntry = new CacheEntry(missing, 0, 0, false);
                        }
                    } else if (type.equals("video")) {
                        bitmap = FileCache.extractVideoFrame(cachedFile);
                        int width = bitmap != null ? bitmap.getWidth() : 0;
                        int height = bitmap != null ? bitmap.getHeight() : 0;
                        if (bitmap == null) {
                            hasBitmap = false;
                        }
                        cacheEntry = new CacheEntry(ready, width, height, hasBitmap);
                    } else {
                        // Any other type that has a cached file is READY, with no size.
                        cacheEntry = new CacheEntry(ready, 0, 0, false);
                    }
                } catch (Throwable e) {
                    // Any failure while probing or decoding becomes a MISSING entry instead of
                    // propagating.
                    cacheEntry = new CacheEntry(missing, 0, 0, false);
                }
                // Only a decoded bitmap goes into the memory cache, under the same key, before the
                // result is handed to the main handler.
                if (bitmap != null) {
                    documentCache.memoryCache.put(key, bitmap);
                }
                // Passes on the generation captured when this task was made, so the kind 1 task
                // can tell whether the cache has moved on since.
                documentCache.mainHandler.post(new TaskRunnable(this.number, documentCache, key, cacheEntry));
                return;
            }
            case 1: {
                FileCache documentCache = (FileCache) this.payload;
                String key = (String) this.text;
                CacheEntry cacheEntry = (CacheEntry) this.extra;
                // A stale generation, for example a task made at 3 while the cache is now at 4,
                // removes the key's entry instead of storing the old result.
                boolean current = this.number == documentCache.generation;
                ConcurrentHashMap loadStates = documentCache.loadStates;
                if (current) {
                    loadStates.put(key, cacheEntry);
                    DocumentListener listener = documentCache.listener;
                    if (listener != null) {
                        listener.invoke(key);
                        return;
                    }
                    return;
                } else {
                    loadStates.remove(key);
                    DocumentListener listener = documentCache.listener;
                    if (listener != null) {
                        listener.invoke(key);
                        return;
                    }
                    return;
                }
            }
            // Passes the stored position and cell content to the editor view's playVideo.
            case 2: {
                ((ElraniaEditorView) this.text).playVideo(this.number, (CellContent) this.extra);
                return;
            }
            default:
                NsdService netModule = (NsdService) this.extra;
                String serviceName = (String) this.text;
                Promise promise = (Promise) this.payload;
                // The poll loop runs until now plus number milliseconds. Each round reads the
                // resolved entry, tries each address with a 5 second connect timeout, then sleeps
                // 250 ms.
                long deadline = System.currentTimeMillis() + this.number;
                while (System.currentTimeMillis() < deadline) {
                    ResolvedEntry rsEntry = netModule.getResolvedServices().get(serviceName);
                    // An entry with no addresses counts as unresolved, and the loop waits for the
                    // next round.
                    if (rsEntry != null && !rsEntry.addresses.isEmpty()) {
                        for (InetAddress resolved : (List<InetAddress>) rsEntry.addresses) {
                            Socket socket = new Socket();
                            try {
                                socket.connect(new InetSocketAddress(resolved, rsEntry.port), 5000);
                                // The first address that connects wins: the socket is registered,
                                // its id resolves the promise, the open is announced, and no
                                // further addresses are tried.
                                String socketId = netModule.registerSocket(socket);
                                promise.resolve(socketId);
                                Object socketEntry = netModule.getSockets().get(socketId);
                                socketEntry.getClass();
                                netModule.notifySocketOpened((SocketEntry) socketEntry, false, false);
                                return;
                            } catch (Exception ignored) {
                                // A failed connect closes that socket and moves on to the next
                                // address; errors while closing are ignored.
                                try {
                                    socket.close();
                                } catch (Exception closing) {}
                            }
                        }
                    }
                    try {
                        Thread.sleep(250L);
                    } catch (InterruptedException e) {
                        // The interruption is rethrown unchanged through sneakyThrow, so run stops
                        // at once.
                        throw sneakyThrow(e);
                    }
                }
                // Reached only when the time limit passes with no successful connection.
                promise.reject(new CodedException("ERR_NOT_FOUND", "Couldn\u2019t reach that device.", null));
        }
    }

    /**
     * Result-delivery constructor (kind 1): the key goes in text and the entry in extra, the
     * reverse of kind 0, which keeps the type in text and the key in extra.
     */
    public TaskRunnable(int i, FileCache documentCache, String key, CacheEntry cacheEntry) {
        this.kind = 1;
        this.number = i;
        this.payload = documentCache;
        this.text = key;
        this.extra = cacheEntry;
    }

    /**
     * Probe constructor (kind 0); the generation stored in number is later copied into the posted
     * kind 1 task.
     */
    public TaskRunnable(String type, FileCache documentCache, String key, int generation) {
        this.kind = 0;
        this.text = type;
        this.payload = documentCache;
        this.extra = key;
        this.number = generation;
    }

    /**
     * Connect constructor (kind 3); i is the time limit in milliseconds that bounds the poll loop.
     */
    public TaskRunnable(int i, NsdService netModule, String serviceName, Promise promise) {
        this.kind = 3;
        this.number = i;
        this.extra = netModule;
        this.text = serviceName;
        this.payload = promise;
    }

    public TaskRunnable(ElraniaEditorView editorView, CellContent cellContent, int position, RectF rectF) {
        this.kind = 2;
        this.text = editorView;
        this.extra = cellContent;
        this.number = position;
        this.payload = rectF;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
