/*
 * Writes a given clip to the clipboard of the module's clipboard manager, or clears it when given
 * null, and returns Unit for Kotlin callers.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

import kotlin.Unit;

public final class ClipboardSetter implements ClipSink {
   public final ClipboardModule module;

   public ClipboardSetter(ClipboardModule module) {
      this.module = module;
   }

   public final Unit setClip(ClipDataHolder clipDataHolder) {
      ClipboardModule module = this.module;
      if (clipDataHolder == null) {
         // clearPrimaryClip is only available from API 28; older versions get an empty clip instead.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            module.clipboardManager().clearPrimaryClip();
         } else {
            module.clipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
         }
      } else {
         module.clipboardManager().setPrimaryClip(clipDataHolder.clipData);
      }

      return Unit.INSTANCE;
   }
}
