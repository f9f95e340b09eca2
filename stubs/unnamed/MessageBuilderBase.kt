// Stand-in for protobuf-lite's generated builder base. It starts on the shared default instance
// and copies it on the first write (copyOnWrite before each setter); build hands the instance out
// read-only, so a later write copies again and built messages never change.
package unnamed

open class MessageBuilderBase {
  private val defaultInstance: GeneratedMessageBase?
  @JvmField val parent: BuilderParent?
  @JvmField var instance: GeneratedMessageBase?

  constructor(defaultInstance: GeneratedMessageBase) {
    this.defaultInstance = defaultInstance
    this.instance = defaultInstance
    this.parent = null
  }

  /** A builder nested in parent; the parent is told of each change. */
  constructor(parent: BuilderParent) {
    this.defaultInstance = null
    this.instance = null
    this.parent = parent
  }

  fun copyOnWrite() {
    val current = instance!!
    if (!current.isMutable) {
      val copy = defaultInstance!!.newMutableInstance()
      copy.mergeFrom(current)
      instance = copy
    }
    parent?.markDirty()
  }

  /** The message, even when it lacks required fields. */
  fun buildPartial(): GeneratedMessageBase {
    val message = instance!!
    message.makeImmutable()
    return message
  }

  fun build(): GeneratedMessageBase {
    val message = buildPartial()
    if (!message.isInitialized()) throw MissingFieldsException()
    return message
  }
}
