// Stand-in: receives the properties an element reports about itself.
package unnamed

interface PropertyReceiver {
  /** Receives one reported value. */
  fun put(value: Any?)

  /** Receives the value of one keyed property. */
  fun set(key: PropertyKey, value: Any?)
}
