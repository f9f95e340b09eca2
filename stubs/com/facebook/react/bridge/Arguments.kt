// Stand-ins for React Native's bridge maps: native code fills a WritableMap for JavaScript, and
// Arguments makes them.
package com.facebook.react.bridge

open class NativeMap(@JvmField protected val values: MutableMap<String, Any?>) {
  fun toHashMap(): HashMap<String, Any?> = HashMap(values)
}

/**
 * Unlike React Native's WritableMap, this lacks putNull, putMap, putArray and merge.
 */
interface WritableMap {
  fun putInt(key: String, value: Int)

  fun putString(key: String, value: String?)

  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)

  fun toHashMap(): HashMap<String, Any?>
}

class WritableNativeMap(values: MutableMap<String, Any?> = LinkedHashMap()) : NativeMap(values), WritableMap {
  override fun putInt(key: String, value: Int) {
    values[key] = value
  }

  override fun putString(key: String, value: String?) {
    values[key] = value
  }

  override fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  override fun putDouble(key: String, value: Double) {
    values[key] = value
  }
}

object Arguments {
  @JvmStatic fun createMap(): WritableMap = WritableNativeMap()

  /** A map of the bundle's entries; a nested bundle becomes a nested map. */
  @Suppress("DEPRECATION")
  @JvmStatic fun fromBundle(bundle: android.os.Bundle): WritableMap =
    WritableNativeMap(bundle.keySet().associateWithTo(LinkedHashMap<String, Any?>()) { bundle.get(it).let { v -> if (v is android.os.Bundle) fromBundle(v) else v } })

  @JvmStatic fun makeNativeMap(map: Map<*, *>): NativeMap = WritableNativeMap(map.entries.associateTo(LinkedHashMap()) { it.key.toString() to it.value })
}
