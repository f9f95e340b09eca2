package app.elrania.modules

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider as FileProviderBase
import java.io.File

/**
 * All behaviour comes from the base provider.
 */
class ElraniaFileProvider : FileProviderBase() {
  companion object {
    private const val zeroFlag: Int = 0

    /** The content URI that shares [file], a file under the app's files or cache dir. */
    @JvmStatic
    fun uriFor(context: Context, file: File): Uri =
        FileProviderBase.getUriForFile(context, context.packageName + ".files", file)
  }
}
