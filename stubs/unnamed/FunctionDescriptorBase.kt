// Stand-in for Kotlin reflection's member scope of a class whose functions are generated rather
// than read from the class file.
package unnamed

abstract class FunctionDescriptorBase(@JvmField val classContext: ClassContext, @JvmField val owner: ClassOwner) {
  /** The generated functions of the owner. */
  abstract fun createFunctions(): List<Any?>
}
