// Stand-in for protobuf-lite's builder interface.
package unnamed

interface BuilderContract {
  /** The message built; it fails when a required field is missing. */
  fun build(): Identity
}
