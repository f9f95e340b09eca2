// Stand-in for React Native's SoLoader: no native library is loaded on this JVM; init records
// the mapping it was given so that start-up runs as on a device.
package com.facebook.soloader

import android.content.Context

interface ExternalSoMapping

object SoLoader {
  @JvmStatic var mapping: ExternalSoMapping? = null
    private set

  @JvmStatic fun isInitialized(): Boolean = mapping != null

  @JvmStatic
  @Throws(java.io.IOException::class)
  fun init(context: Context, mapping: ExternalSoMapping) {
    this.mapping = mapping
  }
}
