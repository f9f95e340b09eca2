/*
 * Exposes platform functions to JavaScript through one module definition, where each function runs
 * an InboxStoreLambda chosen by kind and a new-intent hook runs one more. Share intents are turned
 * into small maps and appended, under a lock on the module, to a JSON list kept in private
 * preferences under "items". The React context is reached through getReactContext, which fails
 * with ModuleException 22 until the context exists; the key-value store is built lazily from that
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;

/**
 * The platform module: shared-item inbox, key-value store, language, shared files, paper colours,
 * online state and restart. Its function bodies are InboxStoreLambda kinds 0 to 9; its new-intent
 * handler is the default case, which emits "inbox".
 */
public final class ElraniaPlatformModule extends ContextModule {
    /**
     * Built on first use, so the React context is read only when the store is first needed rather
     * than when the module is constructed.
     */
    public final LazyHolder store = new LazyHolder(() -> new KeyValueStore(getAppContext().getReactContext()));

    public final ReactApplicationContext getReactContext() throws ModuleException {
        ReactApplicationContext context = getAppContext().getReactContext();
        // A missing context becomes a coded ModuleException here, so callers fail early instead of
        // with a null pointer further on.
        if (context == null) {
            throw new ModuleException(22);
        }
        return context;
    }

    /**
     * What gives the current activity: the host's app context.
     */
    public final AppContext getActivityHolder() {
        return getAppContext();
    }

    /**
     * Whether the active network, if any, offers internet access.
     */
    public final boolean isOnline() throws ModuleException {
        // Goes through getReactContext, so asking before the host context exists throws
        // ModuleException 22.
        ConnectivityManager manager = (ConnectivityManager) getReactContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        // No active network means offline, without asking for capabilities.
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // Capabilities are null when the platform no longer knows the network; only
        // NET_CAPABILITY_INTERNET is checked, not whether the connection was validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Takes in a share intent (ACTION_SEND or ACTION_SEND_MULTIPLE): its text becomes a "text"
     * item and each stream a "file" item, appended to the stored inbox. The intent's action is then
     * cleared, so the same intent is taken in once. Returns whether any item was added.
     */
    public static boolean handleShareIntent(ElraniaPlatformModule module, Intent intent) throws IOException, ModuleException {
        String action = intent.getAction();
        boolean multiple = Intent.ACTION_SEND_MULTIPLE.equals(action);
        // Any other action, including one cleared by an earlier call, is ignored and leaves the
        // intent untouched.
        if (!multiple && !Intent.ACTION_SEND.equals(action)) {
            return false;
        }
        ArrayList<Object> added = new ArrayList<>();
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            // The text item takes the intent's type as its mimeType; a send carrying both text and
            // a stream yields two items.
            added.add(item("text", "text", text.toString(), intent.getType()));
        }
        // A single send may carry no stream, so singletonList then holds null, which the loop
        // skips; a multiple send without a list gives null and is skipped whole.
        List<Uri> streams = multiple ? intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                : Collections.singletonList(intent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        if (streams != null) {
            for (Uri uri : streams) {
                if (uri != null) {
                    added.add(item("file", "uri", uri.toString(), intent.getType()));
                }
            }
        }
        // Cleared before the empty check, so even a share with nothing usable is not handled a
        // second time.
        intent.setAction(null);
        if (added.isEmpty()) {
            return false;
        }
        // The read-modify-write of the stored list is serialised on the module, so two shares
        // arriving together do not drop each other's items.
        synchronized (module) {
            SharedPreferences prefs = module.getReactContext().getSharedPreferences("elrania.inbox", Context.MODE_PRIVATE);
            String stored = prefs.getString("items", null);
            ArrayList<Object> items = new ArrayList<>();
            if (stored != null) {
                SerializedReader reader = new SerializedReader(7, stored);
                Serializable value = reader.readValue();
                reader.close();
                // A stored value that is not a list is dropped, and the new items replace it.
                if (value instanceof List) {
                    items.addAll((List) value);
                }
            }
            // New items go after the stored ones; two stored items and one new share leave three,
            // oldest first.
            items.addAll(added);
            StringBuilder out = new StringBuilder();
            JsonUtils.appendJson(items, out);
            prefs.edit().putString("items", out.toString()).apply();
        }
        return true;
    }

    /**
     * LinkedHashMap keeps insertion order, so the JSON reads type, then the text or uri key, then
     * mimeType, which is null when the intent has no type.
     */
    private static LinkedHashMap<String, String> item(String type, String key, String value, String mimeType) {
        LinkedHashMap<String, String> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put(key, value);
        item.put("mimeType", mimeType);
        return item;
    }

    @Override
    public final ModuleDefinition createDelegate() {
        ModuleBuilder builder = new ModuleBuilder(this);
        builder.Name("ElraniaPlatformModule");
        builder.Events("inbox");
        // Argument type lists by arity: none, one string or two strings, and each function is
        // registered with the list matching its parameters.
        KType string = Reflection.typeOf(String.class);
        List<KType> none = Collections.emptyList();
        List<KType> one = Collections.singletonList(string);
        List<KType> two = List.of(string, string);
        builder.add("readInbox", false, none, new InboxStoreLambda(this, 0));
        builder.add("putValue", false, two, new InboxStoreLambda(this, 1));
        builder.add("removeValue", false, one, new InboxStoreLambda(this, 2));
        builder.add("setLanguage", false, one, new InboxStoreLambda(this, 3));
        // The boolean passed to add is set only for writeSharedFile among these registrations.
        builder.add("writeSharedFile", true, two, new InboxStoreLambda(this, 4));
        builder.add("setPaperColors", false, two, new InboxStoreLambda(this, 5));
        builder.add("getValue", false, one, new InboxStoreLambda(this, 6));
        builder.add("isOnline", false, none, new InboxStoreLambda(this, 7));
        builder.add("getLanguage", false, none, new InboxStoreLambda(this, 8));
        builder.add("restart", false, none, new InboxStoreLambda(this, 9));
        // Kind 10 falls to the lambda's default case, which emits the inbox event.
        builder.OnNewIntent(new InboxStoreLambda(this, 10));
        return builder.build();
    }
}
