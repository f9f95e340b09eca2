// Stand-in for androidx.collection's shared empty IntObjectMap (invented name here).
package unnamed

object IntKeyMaps {
  /**
   * Shared and writable here, so a put changes it for every user. Androidx's empty IntObjectMap
   * takes no writes.
   */
  @JvmField val EMPTY = IntKeyMap()
}
