package app.elrania.modules

import unnamed.FileProviderBase

/**
 * All behaviour comes from the base provider.
 */
class ElraniaFileProvider : FileProviderBase() {
  companion object {
    private const val zeroFlag: Int = 0
  }
}
