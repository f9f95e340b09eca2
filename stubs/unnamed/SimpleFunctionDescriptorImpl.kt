// Stand-in for Kotlin reflection's descriptor of a generated member function, created empty and
// then initialized with its receivers, parameters, return scope, modality and visibility.
package unnamed

/**
 * Unlike the Kotlin reflection descriptor, which is created with annotations, this stub has no
 * annotations: createInstance takes none and none are stored.
 */
class SimpleFunctionDescriptorImpl private constructor(
  @JvmField val owner: ClassOwner,
  @JvmField val name: Name,
  @JvmField val kind: Int,
  @JvmField val source: SourceElement,
) {
  @JvmField var extensionReceiver: ReceiverParameter? = null
  @JvmField var dispatchReceiver: ReceiverParameter? = null
  @JvmField var contextReceivers: List<*> = emptyList<Any?>()
  @JvmField var typeParameters: List<*> = emptyList<Any?>()
  @JvmField var valueParameters: List<*> = emptyList<Any?>()
  @JvmField var returnScope: MemberScope? = null
  @JvmField var modality: Modality? = null
  @JvmField var visibility: Visibility? = null

  fun initialize(
    extensionReceiver: ReceiverParameter?, dispatchReceiver: ReceiverParameter?, contextReceivers: List<*>,
    typeParameters: List<*>, valueParameters: List<*>, returnScope: MemberScope?, modality: Modality, visibility: Visibility,
  ): SimpleFunctionDescriptorImpl {
    this.extensionReceiver = extensionReceiver
    this.dispatchReceiver = dispatchReceiver
    this.contextReceivers = contextReceivers
    this.typeParameters = typeParameters
    this.valueParameters = valueParameters
    this.returnScope = returnScope
    this.modality = modality
    this.visibility = visibility
    return this
  }

  override fun toString(): String = "$visibility ${modality?.name?.lowercase()} fun $name(${valueParameters.size} parameters)"

  companion object {
    @JvmStatic fun createInstance(owner: ClassOwner, name: Name, kind: Int, source: SourceElement): SimpleFunctionDescriptorImpl =
      SimpleFunctionDescriptorImpl(owner, name, kind, source)
  }
}
