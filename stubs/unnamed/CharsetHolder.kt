// Stand-in: Kotlin's Charsets as compiled code names it (invented name here); DEFAULT is UTF-8.
package unnamed

import java.nio.charset.Charset

object CharsetHolder {
  @JvmField val DEFAULT: Charset = Charsets.UTF_8
}
