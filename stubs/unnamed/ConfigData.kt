// Stand-in for a configuration argument of a Compose frame (invented name here): named values.
package unnamed

class ConfigData(@JvmField val values: Map<String, Any?>)
