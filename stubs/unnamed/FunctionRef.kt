// Stand-in for a compiled lambda class of Expo's module base (invented name here); kind 24 yields a
// module's event sink from its app context.
package unnamed

class FunctionRef(private val kind: Int, private val owner: Any) : () -> Any? {
  override fun invoke(): Any? =
    when (kind) {
      24 -> (owner as ContextModule).appContext.eventSink(owner)
      else -> throw IllegalArgumentException("No function of kind $kind")
    }
}
