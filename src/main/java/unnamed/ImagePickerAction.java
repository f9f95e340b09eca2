package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import expo.modules.kotlin.Promise;
import expo.modules.kotlin.events.OnActivityResultPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagePickerAction implements Function2 {
    public final int variant;
    public final FilesModule module;

    /**
     * Holds a file module and a variant; invoke does a different job for each variant value.
     */
    public ImagePickerAction(FilesModule filesModule, int variant) {
        this.variant = variant;
        this.module = filesModule;
    }

    /**
     * Variants 0 to 4 take an argument array and a Promise, and each settles or stores that
     * Promise. Any other variant handles an activity result as (Activity, OnActivityResultPayload)
     * and settles whichever promise the module is holding for that request.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        FilesModule filesModule = this.module;
        switch (variant) {

            case 0: {
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                // getClass throws NullPointerException when args or promise is null, before any
                // work is done.
                args.getClass();
                promise.getClass();
                String directory = (String) args[0];
                // Copies the module's entries for the directory passed as the first argument.
                ArrayList entries = new ArrayList(filesModule.listFileEntries(directory));
                ArrayList result = new ArrayList(ListUtils.sizeOrDefault(entries, 10));
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    FileEntry entry = (FileEntry) iterator.next();
                    String name = entry.name;
                    Pair pair = new Pair("name", name);
                    // mtime and size are sent as doubles, so JavaScript receives numbers, for
                    // example an entry of 2048 bytes becomes 2048.0.
                    Double mtime = Double.valueOf((double) entry.mtime);
                    Pair pair2 = new Pair("mtime", mtime);
                    Double size = Double.valueOf((double) entry.size);
                    Pair pair3 = new Pair("size", size);
                    // Each entry becomes a map with the keys name, mtime and size, in the same
                    // order as the listing.
                    Map item = MapBuilder.mapOf(pair, pair2, pair3);
                    result.add(item);
                }
                promise.resolve(result);
                return Unit.INSTANCE;
            }
            case 1: {
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();
                // Clearing treeRoot marks this as a plain folder pick. When the folder result
                // arrives, it resolves to a uri and name map, not to the work done by
                // ModuleRunnable.
                filesModule.treeRoot = null;
                filesModule.launchFolderPicker(promise);
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();

                // Resolves with the module's write-permission answer for the path in args[0].
                promise.resolve(filesModule.hasWritePermission((String) args[0]));
                return Unit.INSTANCE;
            }
            case 3: {
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();
                String source = (String) args[0];
                AppContext appContext = filesModule.getAppContext();
                Activity currentActivity = appContext.getCurrentActivity();
                // Without a foreground activity, no picker can be started, so the promise is
                // rejected.
                if (currentActivity == null) {
                    promise.reject(new ModuleException(21));
                    return Unit.INSTANCE;
                }
                Promise existingPromise = filesModule.pendingPromise;
                // Only one picker promise is kept. An earlier caller still waiting is resolved
                // with EmptyResult, so its promise does not stay open forever.
                if (existingPromise != null) {
                    existingPromise.resolve(EmptyResult.INSTANCE);
                }
                filesModule.pendingPromise = promise;
                Intent intent;
                // The source "photos" selects a media picker; any other source, null included,
                // opens the document picker.
                boolean isPhotos = ObjectUtils.areEqual(source, "photos");
                if (isPhotos) {
                    int i = Build.VERSION.SDK_INT;
                    if (i < Build.VERSION_CODES.TIRAMISU) {
                        // On SDK levels R to S_V2, PICK_IMAGES is used only when
                        // SdkExtensionHelper reports version 2 or higher; otherwise GET_CONTENT is
                        // used, limited to image and video MIME types.
                        if (i >= Build.VERSION_CODES.R && SdkExtensionHelper.getExtensionVersion() >= 2) {
                            intent = new Intent("android.provider.action.PICK_IMAGES");
                            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 10);
                        } else {
                            intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("*/*");
                            String[] mimeTypes = {"image/*", "video/*"};
                            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        }
                    } else {
                        // TIRAMISU and later always use PICK_IMAGES, limited to 10 items.
                        intent = new Intent("android.provider.action.PICK_IMAGES");
                        intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 10);
                    }
                } else {
                    // The document picker accepts any type and allows multiple selection.
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }

                try {
                    // The request code 20082 is matched when the result comes back in the default
                    // branch.
                    currentActivity.startActivityForResult(intent, 20082);
                } catch (Exception cause) {
                    // When no activity can handle the intent, the pending promise is cleared and
                    // resolved empty instead of rejected.
                    filesModule.pendingPromise = null;
                    promise.resolve(EmptyResult.INSTANCE);
                }
                return Unit.INSTANCE;

            }
            case 4: {
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();
                String name = (String) args[0];
                String string2 = (String) args[1];
                // The two string arguments become treeRoot. When the folder result arrives, it
                // goes to ModuleRunnable instead of resolving a plain uri and name map.
                Pair path = new Pair(name, string2);
                filesModule.treeRoot = path;

                filesModule.launchFolderPicker(promise);
                return Unit.INSTANCE;
            }
            default:
        }
        Activity activity = (Activity) arg1;
        OnActivityResultPayload result = (OnActivityResultPayload) arg2;
        activity.getClass();
        result.getClass();
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        int code = result.getRequestCode();
        int requestCode = 20082;
        // Any request code other than 20082 or 20081 is ignored.
        if (code == requestCode) {
            Promise pendingPromise = filesModule.pendingPromise;
            if (pendingPromise != null) {
                // The pending promise is cleared before it is settled, so a repeated result with
                // the same code finds nothing to resolve.
                filesModule.pendingPromise = null;
                ArrayList uris = new ArrayList();
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A multi-select result carries its URIs in ClipData; a single pick comes back
                    // as the intent's data URI instead. Items without a URI are skipped.
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        for (int index = 0; index < itemCount; index++) {
                            ClipData.Item item = clipData.getItemAt(index);
                            Uri uri = item.getUri();
                            if (uri != null) {
                                uris.add(uri);
                            }
                        }
                    } else {
                        Uri dataUri = intent.getData();
                        if (dataUri != null) {
                            uris.add(dataUri);
                        }
                    }
                }
                // A cancelled picker, or one that returns no URIs, resolves with EmptyResult.
                if (uris.isEmpty()) {
                    pendingPromise.resolve(EmptyResult.INSTANCE);
                } else {
                    Context context = filesModule.getContext();
                    Context appContext = context.getApplicationContext();
                    // Non-empty results go to a background thread with the application context,
                    // and the ContextRunnable settles the promise from there.
                    Thread thread = new Thread(new ContextRunnable(pendingPromise, uris, appContext, 6));
                    thread.start();
                }
            }
        } else {
            int folderRequestCode = 20081;
            if (code == folderRequestCode) {
                Promise folderPromise = filesModule.folderPromise;
                if (folderPromise != null) {
                    filesModule.folderPromise = null;
                    // treeRoot is taken and cleared at once, so the next folder pick starts
                    // without a stored path.
                    Uri treeUri = null;
                    if (intent != null) {
                        treeUri = intent.getData();
                    }
                    Pair rootInfo = filesModule.treeRoot;
                    filesModule.treeRoot = null;
                    if (resultCode == Activity.RESULT_OK && treeUri != null) {
                        // Persistable read and write access is requested, but a SecurityException
                        // is ignored and the folder is still returned.
                        try {
                            ContentResolver contentResolver = filesModule.getResolver();
                            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                            contentResolver.takePersistableUriPermission(treeUri, flags);
                        } catch (SecurityException e) {
                        }
                        if (rootInfo == null) {
                            // For a plain pick, the result is a map with the tree URI string and
                            // the display name that the module derives from it.
                            String uriString = treeUri.toString();
                            Pair pair = new Pair("uri", uriString);
                            String uri = treeUri.toString();
                            uri.getClass();
                            String displayName = filesModule.displayName(uri);
                            Pair pair2 = new Pair("name", displayName);
                            Map map = MapBuilder.mapOf(pair, pair2);
                            folderPromise.resolve(map);
                        } else {
                            Thread thread2 = new Thread(new ModuleRunnable(filesModule, treeUri, rootInfo, folderPromise, 2, false));
                            thread2.start();
                        }
                    } else {
                        // For a failure or cancellation, a pick started with a stored path
                        // resolves false, and a plain pick resolves null.
                        Object object2 = rootInfo != null ? Boolean.FALSE : null;
                        folderPromise.resolve(object2);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
