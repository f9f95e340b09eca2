/*
 * Carries out four clipboard actions, chosen by index, for the module's clipboard manager. Index 0
 * reads the first clip item as plain text or HTML. Index 1 writes a string as a plain or HTML clip
 * and can mark it sensitive. Index 2 reports whether the primary clip holds text or HTML, and any
 * other index reports whether it holds an image. Every case casts its input to an Object[] of call
 * arguments, and a null array fails the null check before any clipboard access.
 */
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

public final class ClipboardOperation implements Function1 {
    /**
     * Fixed at construction; the switch in invoke dispatches on it, so one class serves all four
     * actions.
     */
    public final int index;
    public final ClipboardModule module;

    public ClipboardOperation(ClipboardModule module, int index) {
        this.index = index;
        this.module = module;
    }

    public final Object invoke(Object input) {
        String text;
        ClipboardModule module = this.module;
        // hasImage starts true and is cleared only when no image type is found; hasText starts
        // false and is set only when a description exists.
        boolean hasImage = true;
        boolean hasText = false;
        switch (this.index) {
            case 0:
                Object[] args = (Object[]) input;
                NullChecks.checkNotNull(args);
                GetStringOptions getStringOptions = (GetStringOptions) args[0];
                // The item is null when the clipboard is empty, and both format branches check for
                // that before using it.
                ClipData.Item item = ClipboardModule.firstItem(module, module.clipboardManager());
                StringFormat preferredFormat = getStringOptions.getPreferredFormat();
                switch (preferredFormat) {
                    case PLAIN:
                        if (item != null) {
                            ReactApplicationContext context = module.reactContext();
                            String str = ClipboardText.TAG;
                            // An item with only HTML is rendered through Html.fromHtml and copied
                            // out as a plain string, so the markup is dropped. An item with plain
                            // text is coerced with the React context instead.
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
                        // An empty clipboard gives null here, which the return below turns into an
                        // empty string.
                        text = item != null ? item.coerceToHtmlText(module.reactContext()) : null;
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                // Callers always get a string, and an empty clipboard reads as "".
                return text == null ? "" : text;
            case 1:
                Object[] arguments = (Object[]) input;
                NullChecks.checkNotNull(arguments);
                String content = (String) arguments[0];
                SetStringOptions setStringOptions = (SetStringOptions) arguments[1];
                ClipData clip;
                switch (setStringOptions.getInputFormat()) {
                    case PLAIN:
                        clip = ClipData.newPlainText(null, content);
                        break;
                    case HTML:
                        String str3 = ClipboardText.TAG;
                        // The HTML is rendered to plain text for the clip's text part, while the
                        // raw HTML stays as its HTML part. For example, "<b>Hi</b>" is stored with
                        // text "Hi".
                        CharSequence htmlSpanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                        char[] htmlChars = new char[htmlSpanned.length()];
                        TextUtils.getChars(htmlSpanned, 0, htmlSpanned.length(), htmlChars, 0);
                        clip = ClipData.newHtmlText(null, new String(htmlChars), content);
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                boolean sensitive = setStringOptions.isSensitive();
                String str4 = ClipboardText.TAG;
                // The IS_SENSITIVE extra is set on the clip's description before the clip is
                // handed to the manager below.
                if (sensitive) {
                    ClipDescription description = clip.getDescription();
                    PersistableBundle persistableBundle = new PersistableBundle();
                    persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                    description.setExtras(persistableBundle);
                }
                module.clipboardManager().setPrimaryClip(clip);
                // Reaching this line always yields TRUE once the clip has been set.
                return Boolean.TRUE;
            case 2:
                NullChecks.checkNotNull((Object[]) input);
                ClipDescription primaryClipDescription = module.clipboardManager().getPrimaryClipDescription();
                if (primaryClipDescription != null) {
                    String str5 = ClipboardText.TAG;
                    // Either text/plain or text/html counts as text, so an HTML-only clip reports
                    // true.
                    hasText = primaryClipDescription.hasMimeType("text/plain") || primaryClipDescription.hasMimeType("text/html");
                }
                return Boolean.valueOf(hasText);
            default:
                NullChecks.checkNotNull((Object[]) input);
                ClipDescription primaryClipDescription2 = module.clipboardManager().getPrimaryClipDescription();
                if (primaryClipDescription2 == null || !primaryClipDescription2.hasMimeType("image/*")) {
                    hasImage = false;
                }
                return Boolean.valueOf(hasImage);
        }
    }
}
