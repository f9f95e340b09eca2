package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.clipboard.GetStringOptions;
import expo.modules.clipboard.SetStringOptions;
import expo.modules.clipboard.StringFormat;

import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one clipboard action picked by index; results are a string or a Boolean.
 */
public final /* synthetic */ class ClipboardOperation implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ ClipboardModule manager;

    public /* synthetic */ ClipboardOperation(ClipboardModule access, int i) {
        this.index = i;
        this.manager = access;
    }

    public final Object invoke(Object obj) {
        String text;
        int i = this.index;
        ClipboardModule access = this.manager;
        boolean hasImage = true;
        boolean hasText = false;
        switch (i) {
            case 0:
                Object[] args = (Object[]) obj;
                NullChecks.checkNotNull(args);
                GetStringOptions getStringOptions = (GetStringOptions) args[0];
                // The item may be null when the clipboard is empty; both formats then yield an
                // empty string.
                ClipData.Item item = ClipboardModule.firstItem(access, access.clipboardManager());
                StringFormat preferredFormat = getStringOptions.getPreferredFormat();
                switch (preferredFormat) {
                    case PLAIN:
                        if (item != null) {
                            ReactApplicationContext context = access.reactContext();
                            String str = ClipboardText.TAG;
                            // HTML-only items are converted to plain text through Html.fromHtml,
                            // so markup is stripped rather than coerced.
                            if (item.getText() == null && item.getHtmlText() != null) {
                                CharSequence spanned = Html.fromHtml(item.getHtmlText(), Html.FROM_HTML_MODE_LEGACY);
                                char[] chars = new char[spanned.length()];
                                TextUtils.getChars(spanned, 0, spanned.length(), chars, 0);
                                text = new String(chars);
                                break;
                            } else {
                                text = item.coerceToText(context).toString();
                                break;
                            }
                        } else {
                            text = null;
                            break;
                        }
                    case HTML:
                        text = item != null ? item.coerceToHtmlText(access.reactContext()) : null;
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                // Callers never get null; a missing text becomes "".
                return text == null ? "" : text;
            case 1:
                Object[] objArr = (Object[]) obj;
                NullChecks.checkNotNull(objArr);
                String str2 = (String) objArr[0];
                SetStringOptions setStringOptions = (SetStringOptions) objArr[1];
                ClipData newPlainText;
                switch (setStringOptions.getInputFormat()) {
                    case PLAIN:
                        newPlainText = ClipData.newPlainText((CharSequence) null, str2);
                        break;
                    case HTML:
                        String str3 = ClipboardText.TAG;
                        CharSequence htmlSpanned = Html.fromHtml(str2, Html.FROM_HTML_MODE_LEGACY);
                        char[] htmlChars = new char[htmlSpanned.length()];
                        TextUtils.getChars(htmlSpanned, 0, htmlSpanned.length(), htmlChars, 0);
                        // HTML input stores both a plain-text rendering and the original markup,
                        // so plain-text readers still get text.
                        newPlainText = ClipData.newHtmlText((CharSequence) null, new String(htmlChars), str2);
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                boolean sensitive = setStringOptions.isSensitive();
                String str4 = ClipboardText.TAG;
                // Marks the clip sensitive through the description extras before it is set; after
                // setPrimaryClip it would be too late.
                if (sensitive) {
                    ClipDescription description = newPlainText.getDescription();
                    PersistableBundle persistableBundle = new PersistableBundle();
                    persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                    description.setExtras(persistableBundle);
                }
                access.clipboardManager().setPrimaryClip(newPlainText);
                return Boolean.TRUE;
            case 2:
                NullChecks.checkNotNull((Object[]) obj);
                ClipDescription primaryClipDescription = access.clipboardManager().getPrimaryClipDescription();
                if (primaryClipDescription != null) {
                    String str5 = ClipboardText.TAG;
                    // True if the clip holds plain text or HTML; false when there is no clip.
                    hasText = primaryClipDescription.hasMimeType("text/plain") || primaryClipDescription.hasMimeType("text/html");
                }
                return Boolean.valueOf(hasText);
            default:
                NullChecks.checkNotNull((Object[]) obj);
                ClipDescription primaryClipDescription2 = access.clipboardManager().getPrimaryClipDescription();
                // False when there is no clip or no image MIME type.
                if (primaryClipDescription2 == null || !primaryClipDescription2.hasMimeType("image/*")) {
                    hasImage = false;
                }
                return Boolean.valueOf(hasImage);
        }
    }
}
