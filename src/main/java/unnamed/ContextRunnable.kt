package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import expo.modules.kotlin.Promise

/**
 * Background task of the files module's media picker (kind 6): resolves the promise with one map per
 * picked item, giving its uri, display name, size in bytes and MIME type as the content resolver
 * reports them.
 */
class ContextRunnable(
  private val promise: Promise,
  private val uris: List<Uri>,
  private val context: Context,
  @JvmField val kind: Int,
) : Runnable {
  override fun run() {
    val resolver = context.contentResolver
    promise.resolve(
      uris.map { uri ->
        var name = uri.lastPathSegment ?: uri.toString()
        var size: Long? = null
        // Any query failure keeps the fallback name and a null size, rather than failing the whole
        // pick.
        try {
          resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
              if (!it.isNull(0)) name = it.getString(0)
              if (!it.isNull(1)) size = it.getLong(1)
            }
          }
        } catch (_: Exception) {
        }
        // size stays null when the provider reports no size.
        mapOf("uri" to uri.toString(), "name" to name, "size" to size, "mimeType" to resolver.getType(uri))
      },
    )
  }
}
