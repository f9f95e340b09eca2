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

    public ImagePickerAction(FilesModule filesModule, int variant) {
        this.variant = variant;
        this.module = filesModule;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        FilesModule filesModule = this.module;
        switch (variant) {

            case 0: {
                FilesModule filesModule2 = filesModule;
                Object[] factor = (Object[]) arg1;
                Promise pid = (Promise) arg2;
                factor.getClass();
                pid.getClass();
                String directory = (String) factor[0];
                ArrayList entries = new ArrayList(filesModule2.listFileEntries(directory));
                ArrayList result = new ArrayList(ListUtils.sizeOrDefault(entries, 10));
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    FileEntry entry = (FileEntry) iterator.next();
                    String name = entry.name;
                    Pair pair = new Pair("name", name);
                    Double mtime = Double.valueOf((double) entry.mtime);
                    Pair pair2 = new Pair("mtime", mtime);
                    Double size = Double.valueOf((double) entry.size);
                    Pair pair3 = new Pair("size", size);
                    Map item = MapBuilder.mapOf(pair, pair2, pair3);
                    result.add(item);
                }
                pid.resolve(result);
                return Unit.INSTANCE;
            }
            case 1: {
                FilesModule filesModule2 = filesModule;
                Object[] args = (Object[]) arg1;
                Promise amount = (Promise) arg2;
                args.getClass();
                amount.getClass();
                filesModule2.treeRoot = null;
                filesModule2.launchFolderPicker(amount);
                return Unit.INSTANCE;
            }
            case 2: {
                FilesModule filesModule2 = filesModule;
                Object[] args = (Object[]) arg1;
                Promise position = (Promise) arg2;
                args.getClass();
                position.getClass();

                position.resolve(filesModule2.hasWritePermission((String) args[0]));
                return Unit.INSTANCE;
            }
            case 3: {
                FilesModule filesModule2 = filesModule;
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();
                String string = (String) args[0];
                AppContext b2 = filesModule2.getAppContext();
                Activity currentActivity = b2.getCurrentActivity();
                if (currentActivity == null) {
                    promise.reject(new ModuleException(21));
                    return Unit.INSTANCE;
                }
                Promise existingPromise = filesModule2.pendingPromise;
                if (existingPromise != null) {
                    existingPromise.resolve(EmptyResult.INSTANCE);
                }
                filesModule2.pendingPromise = promise;
                Intent intent;
                boolean isPhotos = ObjectUtils.areEqual((Object) string, (Object) "photos");
                if (isPhotos) {
                    int i = Build.VERSION.SDK_INT;
                    if (i < 33) {
                        if (i >= 30 && SdkExtensionHelper.getExtensionVersion() >= 2) {
                            intent = new Intent("android.provider.action.PICK_IMAGES");
                            String PICK_IMAGES_MAX = "android.provider.extra.PICK_IMAGES_MAX";

                            intent.putExtra(PICK_IMAGES_MAX, 10);
                        } else {
                            intent = new Intent("android.intent.action.GET_CONTENT");
                            Intent intent2 = intent.addCategory("android.intent.category.OPENABLE");
                            Intent intent3 = intent2;
                            intent2.setType("*/*");
                            String CATEGORY = "android.intent.extra.MIME_TYPES";
                            String[] mimeTypes = {"image/*", "video/*"};
                            Intent intent4 = intent3.putExtra(CATEGORY, mimeTypes);
                            String category2 = "android.intent.extra.ALLOW_MULTIPLE";

                            intent4.putExtra(category2, true);
                        }
                    } else {
                        intent = new Intent("android.provider.action.PICK_IMAGES");
                        String PICK_IMAGES_MAX = "android.provider.extra.PICK_IMAGES_MAX";

                        intent.putExtra(PICK_IMAGES_MAX, 10);
                    }
                } else {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    Intent intent3 = intent.addCategory("android.intent.category.OPENABLE");

                    intent3.setType("*/*");
                    intent3.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }

                try {
                    currentActivity.startActivityForResult(intent, 20082);
                } catch (Exception cause) {
                    filesModule2.pendingPromise = null;
                    promise.resolve(EmptyResult.INSTANCE);
                }
                return Unit.INSTANCE;

            }
            case 4: {
                FilesModule filesModule2 = filesModule;
                Object[] args = (Object[]) arg1;
                Promise promise = (Promise) arg2;
                args.getClass();
                promise.getClass();
                String name = (String) args[0];
                String string2 = (String) args[1];
                Pair path = new Pair(name, string2);
                filesModule2.treeRoot = path;

                filesModule2.launchFolderPicker(promise);
                return Unit.INSTANCE;
            }
            default:
        }
        FilesModule filesModule2 = filesModule;
        Activity activity = (Activity) arg1;
        OnActivityResultPayload result = (OnActivityResultPayload) arg2;
        activity.getClass();
        result.getClass();
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        int code = result.getRequestCode();
        int requestCode = 20082;
        if (code == requestCode) {
            Promise promise2 = filesModule2.pendingPromise;
            if (promise2 != null) {
                filesModule2.pendingPromise = null;
                ArrayList uris = new ArrayList();
                if (resultCode == -1 && intent != null) {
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
                if (uris.isEmpty()) {
                    promise2.resolve(EmptyResult.INSTANCE);
                } else {
                    Context context = filesModule2.getContext();
                    Context appContext = context.getApplicationContext();
                    Thread thread = new Thread(new ContextRunnable(promise2, uris, appContext, 6));
                    thread.start();
                }
            }
        } else {
            int folderRequestCode = 20081;
            if (code == folderRequestCode) {
                Promise promise3 = filesModule2.folderPromise;
                if (promise3 != null) {
                    filesModule2.folderPromise = null;
                    Uri treeUri = null;
                    if (intent != null) {
                        treeUri = intent.getData();
                    }
                    Pair rootInfo = filesModule2.treeRoot;
                    filesModule2.treeRoot = null;
                    if (resultCode == -1 && treeUri != null) {
                        try {
                            ContentResolver contentResolver = filesModule2.getResolver();
                            int flags = 3;
                            contentResolver.takePersistableUriPermission(treeUri, flags);
                        } catch (SecurityException e) {
                        }
                        if (rootInfo == null) {
                            String uriString = treeUri.toString();
                            Pair pair = new Pair("uri", uriString);
                            String uri = treeUri.toString();
                            uri.getClass();
                            String displayName = filesModule2.displayName(uri);
                            Pair pair2 = new Pair("name", displayName);
                            Map map = MapBuilder.mapOf(pair, pair2);
                            promise3.resolve(map);
                        } else {
                            Thread thread2 = new Thread(new ModuleRunnable(filesModule2, treeUri, rootInfo, promise3, 2, false));
                            thread2.start();
                        }
                    } else {
                        Object object2 = rootInfo != null ? Boolean.FALSE : null;
                        promise3.resolve(object2);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
