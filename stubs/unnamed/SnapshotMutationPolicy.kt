// Stand-in for Compose's SnapshotMutationPolicy (invented name here): decides whether a written
// value counts as a change of the state.
package unnamed

interface SnapshotMutationPolicy {
  fun equivalent(a: Any?, b: Any?): Boolean

  companion object {
    /** Every write counts as a change. */
    @JvmField val NEVER_EQUAL: SnapshotMutationPolicy = NeverEqualPolicy
  }
}
