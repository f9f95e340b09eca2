// Stand-in for Compose's SnapshotApplyResult (invented name here).
package unnamed

sealed class ApplyResult {
  object Success : ApplyResult()

  class Failure(@JvmField val reason: String) : ApplyResult()
}
