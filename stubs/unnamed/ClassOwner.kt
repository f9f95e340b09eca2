// Stand-in for Kotlin reflection's descriptor of the class that owns generated members.
package unnamed

interface ClassOwner {
  /** The "this" receiver of the class's members. */
  fun getReceiverParameter(): ReceiverParameter

  /** The module the class was loaded into. */
  fun getModule(): AnnotationOwner
}
