// Stand-in for SoLoader's unpacking library source (invented name here): a named source of native
// libraries for one ABI that an unpacker copies out.
package unnamed

import android.content.Context
import com.facebook.soloader.Unpacker

abstract class SoSourceBase(@JvmField val context: Context, @JvmField val abi: String, @JvmField val isSystem: Boolean) {
  abstract fun getName(): String

  @Throws(java.io.IOException::class)
  abstract fun createUnpacker(): Unpacker
}
