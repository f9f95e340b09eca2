// Stand-in for expo-clipboard's module (invented name here): the ExpoClipboard functions run the
// ClipboardOperation kinds, and its event emitter reports clipboard changes while enabled.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.clipboard.GetStringOptions
import expo.modules.clipboard.SetStringOptions
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import kotlin.reflect.typeOf

class ClipboardModule : Module() {
  @JvmField var emitter: ClipboardEventEmitter? = null

  fun reactContext(): ReactApplicationContext = appContext.reactContext ?: throw ModuleException(22)

  fun clipboardManager(): ClipboardManager =
    reactContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
      ?: throw CodedException("ERR_CLIPBOARD_UNAVAILABLE", "The clipboard service is unavailable", null)

  override fun definition() = ModuleDefinition {
    Name("ExpoClipboard")
    Events("onClipboardChanged")
    add("getStringAsync", true, listOf(typeOf<GetStringOptions>())) { ClipboardOperation(this@ClipboardModule, 0).invoke(it) }
    add("setStringAsync", true, listOf(typeOf<String>(), typeOf<SetStringOptions>())) { ClipboardOperation(this@ClipboardModule, 1).invoke(it) }
    add("hasStringAsync", true, emptyList()) { ClipboardOperation(this@ClipboardModule, 2).invoke(it) }
    add("hasImageAsync", true, emptyList()) { ClipboardOperation(this@ClipboardModule, 3).invoke(it) }
    ClipboardAction(this@ClipboardModule, 2).invoke()
    OnDestroy { ClipboardAction(this@ClipboardModule, 3).invoke() }
  }

  companion object {
    /** The first item of the primary clip, or null when the clipboard is empty. */
    @JvmStatic fun firstItem(module: ClipboardModule, manager: ClipboardManager): ClipData.Item? =
      manager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)
  }
}

/** Sends onClipboardChanged with the clip's content types while enabled. */
class ClipboardEventEmitter(module: ClipboardModule) {
  @JvmField var enabled = true
  @JvmField val clipboardManager = module.reactContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
  @JvmField val listener = ClipboardListener {
    val description = clipboardManager?.primaryClipDescription
    if (enabled && description != null) {
      val types = ClipboardFormat.values().filter {
        description.hasMimeType(when (it) { ClipboardFormat.PLAIN_TEXT -> "text/plain"; ClipboardFormat.HTML -> "text/html"; else -> "image/*" })
      }
      module.sendEvent("onClipboardChanged", mapOf("contentTypes" to types.map { it.mimeType }))
    }
  }
}

class ClipboardListener(private val onChange: () -> Unit) : ClipboardManager.OnPrimaryClipChangedListener {
  override fun onPrimaryClipChanged() = onChange()
}

/** Puts a clip on the clipboard, or clears it for null; returns Unit. */
interface ClipSink {
  fun setClip(clipDataHolder: ClipDataHolder?): Any?
}

object ClipboardText {
  const val TAG = "ExpoClipboard"
}
