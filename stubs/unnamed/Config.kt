// Stand-in for a configuration argument of a Compose screen (invented name here): named values.
package unnamed

class Config(@JvmField val values: Map<String, Any?>)
