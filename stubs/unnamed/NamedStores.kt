// Stand-in: where data stores keep their files.
package unnamed

import android.content.Context
import java.io.File

object NamedStores {
  /** The file of the data store called name, under the app's files directory. */
  @JvmStatic fun open(context: Context, name: String): File = File(context.applicationContext.filesDir, "datastore/$name")
}
