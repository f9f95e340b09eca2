// Stand-ins for SoLoader's unpackers: an unpacker copies a source's native libraries into a
// directory; the exopackage one takes them from the app's exopackage folder for its ABI.
package com.facebook.soloader

import java.io.File
import unnamed.SoSourceBase

abstract class Unpacker {
  abstract fun libraries(): List<File>

  /** Copies every library into dir and returns the copies. */
  fun unpack(dir: File): List<File> = libraries().map { it.copyTo(File(dir, it.name), overwrite = true) }
}

class ExoUnpacker(private val owner: SoSourceBase, private val source: SoSourceBase) : Unpacker() {
  override fun libraries(): List<File> =
    File("/data/local/tmp/exopackage/${source.context.packageName}/native-libs/${source.abi}")
      .listFiles { file -> file.name.endsWith(".so") }?.sortedBy { it.name }.orEmpty()
}
