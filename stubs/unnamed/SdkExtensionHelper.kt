// Stand-in for a library's SDK-extension check (invented name here): the R extension level, which
// tells whether the system photo picker is there.
package unnamed

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionHelper {
  @JvmStatic fun getExtensionVersion(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) else 0
}
