/*
 * Implements the native functions of ElraniaPlatformModule in one Function1, where kind selects
 * the operation. The operations are: draining the share inbox, a key-value store, a language
 * choice, file writes through a temporary file, paper colors, a connectivity check, an app restart
 * and the handling of incoming intents. Kinds 0 to 9 take the call's arguments as an Object[], and
 * the default kind takes an Intent. Settings are kept in private SharedPreferences files. Any
 * Throwable from any kind is rethrown without wrapping.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.elrania.modules.RestartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InboxStoreLambda implements Function1 {
    public final int kind;
    public final ElraniaPlatformModule module;

    public InboxStoreLambda(ElraniaPlatformModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                case 0: {
                    ((Object[]) object).getClass();
                    // Before the inbox is read, the current activity's intent, if there is one, is
                    // passed to handleShareIntent, so its result is in place before draining.
                    Activity activity = this.module.getActivityHolder().getCurrentActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            ElraniaPlatformModule.handleShareIntent(this.module, intent);
                        }
                    }
                    ArrayList arrayList;
                    synchronized (this.module) {
                        // The items string is read and removed inside one block synchronized on
                        // the module. A second call therefore sees no items unless new ones were
                        // stored in between.
                        String string = this.module.getReactContext().getSharedPreferences("elrania.inbox", Context.MODE_PRIVATE).getString("items", null);
                        this.module.getReactContext().getSharedPreferences("elrania.inbox", Context.MODE_PRIVATE).edit().remove("items").apply();
                        List list = null;
                        if (string != null) {
                            // SerializedReader decodes the stored string. A missing string, or a
                            // decoded value that is not a List, gives an empty result.
                            SerializedReader reader = new SerializedReader(7, string);
                            Serializable serializable = reader.readValue();
                            reader.close();
                            if (serializable instanceof List) {
                                list = (List) serializable;
                            }
                        }
                        if (list == null) {
                            list = EmptyLists.EMPTY;
                        }
                        arrayList = new ArrayList<>();
                        // Only Map elements are kept. For example, a stored list of map, "x", map
                        // returns the two maps.
                        for (Object item : list) {
                            if (item instanceof Map) {
                                arrayList.add(item);
                            }
                        }
                    }
                    return arrayList;
                }
                case 1: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    // Two String arguments are expected, key then value. They are put into the
                    // KeyValueStore obtained from module.store.
                    String key = (String) objectArray[0];
                    String value = (String) objectArray[1];
                    ((KeyValueStore) this.module.store.getValue()).put(key, value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    String key = (String) objectArray[0];
                    KeyValueStore store = (KeyValueStore) this.module.store.getValue();
                    // Removal goes straight to the store's preferences. apply() updates them in
                    // memory at once and writes to disk asynchronously.
                    store.prefs.edit().remove(key).apply();
                    return Unit.INSTANCE;
                }
                case 3: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    String code = (String) objectArray[0];
                    Context context = this.module.getReactContext();
                    // Only the supported languages are stored; anything else clears the choice
                    String storedCode = !code.equals("en") && !code.equals("ar") ? "" : code;
                    // The code is saved in the application context's preferences, the same file
                    // that case 8 reads. For example, "fr" stores "", and case 8 then returns "".
                    context.getApplicationContext().getSharedPreferences("elrania.language", Context.MODE_PRIVATE).edit()
                            .putString("code", storedCode).apply();
                    return Unit.INSTANCE;
                }
                case 4: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    String fileName = (String) objectArray[0];
                    String content = (String) objectArray[1];
                    File directory = new File(this.module.getReactContext().getFilesDir(), "shared");
                    directory.mkdirs();
                    // Every character that is not a letter, digit, dot, underscore or hyphen
                    // becomes an underscore. For example, "a/b c.txt" becomes "a_b_c.txt".
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                    String safeName = pattern.matcher(fileName).replaceAll("_");
                    // The content is first written to a temporary name derived from safeName and
                    // is renamed to the final name only after a complete write. A failed write
                    // therefore leaves any earlier file under the final name untouched.
                    File tempFile = new File(directory, IdFormatter.join(".", safeName, ".tmp"));
                    Charset charset = CharsetHolder.DEFAULT;
                    FileOutputStream stream = new FileOutputStream(tempFile);
                    try {
                        IoUtils.writeString(stream, content, charset);
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CloseFinallyKt.closeFinally(stream, throwable);
                        }
                    }
                    stream.close();
                    // Returns whether the rename succeeded. false means the content exists only
                    // under the temporary name.
                    return tempFile.renameTo(new File(directory, safeName));
                }
                case 5: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    String light = (String) objectArray[0];
                    String dark = (String) objectArray[1];
                    ElraniaPlatformModule module = this.module;
                    // Both colors are saved before any UI work, so they are stored even when no
                    // activity is showing.
                    module.getReactContext().getSharedPreferences("elrania.paper", Context.MODE_PRIVATE).edit().putString("light", light)
                            .putString("dark", dark).apply();
                    Activity activity = module.getActivityHolder().getCurrentActivity();
                    // The refresh runs on the activity's UI thread. The call returns Unit when a
                    // refresh was scheduled and null when there was no current activity.
                    if (activity != null) {
                        activity.runOnUiThread(new PaperColorRefresh(activity));
                        return Unit.INSTANCE;
                    }
                    return null;
                }
                case 6: {
                    Object[] objectArray = (Object[]) object;
                    objectArray.getClass();
                    String key = (String) objectArray[0];
                    // Returns whatever KeyValueStore.get gives for the key.
                    return ((KeyValueStore) this.module.store.getValue()).get(key);
                }
                case 7: {
                    ((Object[]) object).getClass();
                    return this.module.isOnline();
                }
                case 8: {
                    ((Object[]) object).getClass();
                    String code = this.module.getReactContext().getApplicationContext().getSharedPreferences("elrania.language", Context.MODE_PRIVATE)
                            .getString("code", "");
                    // A missing code becomes "", the same value that case 3 stores for an
                    // unsupported language.
                    return code != null ? code : "";
                }
                case 9: {
                    ((Object[]) object).getClass();
                    Context applicationContext = this.module.getReactContext().getApplicationContext();
                    // If the package has no launch intent, nothing happens and the call still
                    // returns Unit.
                    Intent launchIntent = applicationContext.getPackageManager()
                            .getLaunchIntentForPackage(applicationContext.getPackageName());
                    if (launchIntent != null) {
                        // NEW_TASK together with CLEAR_TASK makes the relaunched activity start in
                        // a fresh task and drops the existing back stack.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // RestartActivity receives the launch intent under the extra "next" and
                        // this process's id under "pid".
                        Intent restartIntent = new Intent(applicationContext, RestartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("next", launchIntent)
                                .putExtra("pid", android.os.Process.myPid());
                        // The start is posted to the main looper instead of being run on the
                        // calling thread.
                        new Handler(Looper.getMainLooper()).post(new StartActivityAction(applicationContext, restartIntent));
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Intent intent = (Intent) object;
                    intent.getClass();
                    // Only a true result from handleShareIntent dispatches an empty "inbox" event.
                    if (ElraniaPlatformModule.handleShareIntent(this.module, intent)) {
                        ContextModule.dispatchEmpty(this.module, "inbox");
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Function1.invoke declares no checked exceptions, so the catch-all passes everything
            // through sneakyThrow. Unchecked throwables take the same path.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the file operations unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
