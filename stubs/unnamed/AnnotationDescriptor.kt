// Stand-in for Kotlin reflection's descriptor of one annotation: its class and argument values.
package unnamed

class AnnotationDescriptor(
  @JvmField val owner: AnnotationOwner,
  @JvmField val fqName: FqName,
  @JvmField val allValueArguments: Map<*, *>,
) {
  /** The argument of the given name, or null when the annotation does not set it. */
  fun argument(name: Name): Any? = allValueArguments[name]

  override fun toString(): String = "@$fqName$allValueArguments"
}
