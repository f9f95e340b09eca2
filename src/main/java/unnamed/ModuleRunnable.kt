package unnamed

import android.net.Uri
import expo.modules.kotlin.Promise

/**
 * Background task of the files module's folder export (kind 2): copies the folder at
 * root.second into a new folder named root.first inside the picked tree and resolves the new
 * folder's path, or false when the copy fails.
 */
internal class ModuleRunnable(
  private val module: FilesModule,
  private val treeUri: Uri,
  private val root: Pair<*, *>,
  private val promise: Promise,
  @JvmField val kind: Int,
  @JvmField val flag: Boolean,
) : Runnable {
  override fun run() {
    try {
      val folder = module.makeUniqueDirectory(treeUri.toString(), root.first.toString())
      module.copyDirectoryTo(root.second.toString(), folder)
      promise.resolve(folder)
    } catch (e: Exception) {
      // Any failure, in making the folder or copying, resolves false instead of rejecting; nothing
      // here removes a partly copied folder.
      promise.resolve(false)
    }
  }
}
