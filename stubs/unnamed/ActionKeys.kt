// Stand-in for Compose's semantics actions (invented name here).
package unnamed

object ActionKeys {
  @JvmField val adjust = PropertyKey("Adjust")
}
