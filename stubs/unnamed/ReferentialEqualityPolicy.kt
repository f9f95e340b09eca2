// Stand-in for Compose's referential equality policy (invented name here): values are the same
// only when they are the same object.
package unnamed

object ReferentialEqualityPolicy : SnapshotPolicy {
  override fun equivalent(a: Any?, b: Any?): Boolean = a === b
}
