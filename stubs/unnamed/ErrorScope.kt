// Stand-in for Kotlin reflection's scope of a type that could not be resolved; it names the reason.
package unnamed

class ErrorScope(@JvmField val message: String) : MemberScopeBase() {
  override fun toString(): String = "ErrorScope{$message}"
}
