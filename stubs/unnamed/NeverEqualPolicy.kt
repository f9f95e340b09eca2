// Stand-in for Compose's never-equal policy (invented name here): every write is a change.
package unnamed

object NeverEqualPolicy : SnapshotPolicy {
  override fun equivalent(a: Any?, b: Any?): Boolean = false
}
