// Stand-in for Compose's structural equality policy (invented name here): values are the same
// when equals says so.
package unnamed

object StructuralEqualityPolicy : SnapshotPolicy {
  override fun equivalent(a: Any?, b: Any?): Boolean = a == b
}
