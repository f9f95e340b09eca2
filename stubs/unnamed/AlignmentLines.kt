// Stand-in for Compose's alignment lines (invented name here): no lines.
package unnamed

object AlignmentLines {
  @JvmField val EMPTY: Map<Any?, Int> = emptyMap()
}
