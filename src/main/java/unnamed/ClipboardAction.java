/*
 * Performs one of four clipboard operations on a ClipboardModule, chosen by the action code fixed
 * at construction. Code 2 creates the module's emitter and attaches its primary-clip listener.
 * Codes 0 and 1 turn the emitter's enabled flag off and on, and any other code detaches the
 * listener. Those three codes need code 2 to have run first, since with no emitter they go to
 * throwUninitialized.
 */
package unnamed;

import android.content.ClipboardManager;
import android.util.Log;

import kotlin.Unit;

public final class ClipboardAction implements ActionCallback {
    public final int action;
    public final ClipboardModule module;

    public ClipboardAction(ClipboardModule module, int action) {
        this.action = action;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        ClipboardModule module = this.module;
        // Codes 0 and 1 only flip emitter.enabled; the listener stays registered, so clip changes
        // still reach the emitter while it is disabled.
        switch (this.action) {
            case 0: {
                ClipboardEventEmitter emitter = module.emitter;
                if (emitter == null) {
                    LocaleUtils.throwUninitialized("clipboardEventEmitter");
                    throw null;
                }
                emitter.enabled = false;
                return Unit.INSTANCE;
            }
            case 1: {
                ClipboardEventEmitter emitter = module.emitter;
                if (emitter == null) {
                    LocaleUtils.throwUninitialized("clipboardEventEmitter");
                    throw null;
                }
                emitter.enabled = true;
                return Unit.INSTANCE;
            }
            case 2: {
                // Each run of code 2 stores a fresh emitter on the module, replacing any earlier
                // one.
                ClipboardEventEmitter emitter = new ClipboardEventEmitter(module);
                module.emitter = emitter;
                ClipboardManager clipboardManager = emitter.clipboardManager;
                if (clipboardManager != null) {
                    clipboardManager.addPrimaryClipChangedListener(emitter.listener);
                } else {
                    // The emitter is kept even without a clipboard service, so later enable,
                    // disable and detach calls still find it, but no clip events arrive.
                    Log.e(ClipboardText.TAG, "'CLIPBOARD_SERVICE' unavailable. Events won't be received");
                }
                return Unit.INSTANCE;
            }
            default: {
                ClipboardEventEmitter emitter = module.emitter;
                if (emitter != null) {
                    ClipboardManager clipboardManager = emitter.clipboardManager;
                    if (clipboardManager != null) {
                        // The same listener object that code 2 registered is passed here, so only
                        // this emitter's listener is detached; with no clipboard service the call
                        // does nothing and returns Unit.
                        clipboardManager.removePrimaryClipChangedListener(emitter.listener);
                    }
                    return Unit.INSTANCE;
                }
                LocaleUtils.throwUninitialized("clipboardEventEmitter");
                throw null;
            }
        }
    }
}
