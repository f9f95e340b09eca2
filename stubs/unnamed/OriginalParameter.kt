// Stand-in for Kotlin reflection's value parameter descriptor: position, name, type, annotations
// and modifiers of one parameter of a function.
package unnamed

abstract class OriginalParameter(
  @JvmField val containingDeclaration: ParentContainer,
  original: OriginalParameter?,
  @JvmField val index: Int,
  private val annotations: AnnotationList,
  private val name: Name,
  private val type: KotlinType,
  private val declaresDefault: Boolean,
  @JvmField val isCrossinline: Boolean,
  @JvmField val isNoinline: Boolean,
  @JvmField val varargElementType: KotlinType?,
  @JvmField val source: SharedRegistry,
) {
  private val originalParameter: OriginalParameter = original ?: this

  /** The parameter this one was copied from, or itself. */
  fun getOriginal(): OriginalParameter = originalParameter

  fun getAnnotations(): AnnotationList = annotations

  fun getName(): Name = name

  fun getType(): KotlinType = type

  fun declaresDefaultValue(): Boolean = declaresDefault

  /** The same parameter under a new owner, name and position. */
  abstract fun copyWithContainer(newOwner: ContainerSubstitutor, newName: Name, newIndex: Int): OriginalParameter

  override fun toString(): String = "value-parameter $name: $type"
}
