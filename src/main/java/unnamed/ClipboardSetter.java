package unnamed;

import android.content.ClipData;
import android.os.Build;

import kotlin.Unit;

public final class ClipboardSetter implements ClipSink {
   public final ClipboardModule clipboardManager;

   public ClipboardSetter(ClipboardModule clipboardManager) {
      this.clipboardManager = clipboardManager;
   }

   /**
    * A null holder clears the clipboard. Otherwise its clip becomes the primary clip.
    */
   public final Unit setClip(ClipDataHolder clipDataHolder) {
      ClipboardModule clipboardManager = this.clipboardManager;
      if (clipDataHolder == null) {
         // clearPrimaryClip is only available from API 28; older versions get an empty clip instead.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clipboardManager().clearPrimaryClip();
         } else {
            clipboardManager.clipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
         }
      } else {
         clipboardManager.clipboardManager().setPrimaryClip(clipDataHolder.clipData);
      }

      return Unit.INSTANCE;
   }
}
