// Stand-in for the halves of the codecs in TypeRegistry (invented names here): a save function
// turns a value into a form the state can keep, and a restore function gives the value back from
// it; kinds name the type each one serves.
package unnamed

/** What can keep saved values. */
fun interface DurationState {
  fun canBeSaved(value: Any): Boolean
}

interface ValueTransformer {
  fun transform(state: DurationState, value: Any): Any?

  fun restore(saved: Any): Any?
}

open class ConstructorArgument(
  private val save: Function2<DurationState, Any?, Any?>,
  @JvmField val flags: Int,
  private val restoreValue: Function1<Any?, Any?>,
) : ValueTransformer {
  override fun transform(state: DurationState, value: Any): Any? = save.invoke(state, value)

  override fun restore(saved: Any): Any? = restoreValue.invoke(saved)
}

class PairDescriptor(save: Function2<DurationState, Any?, Any?>, restore: Function1<Any?, Any?>) : ConstructorArgument(save, 0, restore)

/** Saves a value: as it is when the state can keep it, lists and pairs part by part. */
open class SchemaFactory(@JvmField val kind: Int) : Function2<DurationState, Any?, Any?> {
  override fun invoke(state: DurationState, value: Any?): Any? = when {
    value == null || state.canBeSaved(value) -> value
    value is Iterable<*> -> value.map { invoke(state, it) }
    value is Pair<*, *> -> arrayListOf(invoke(state, value.first), invoke(state, value.second))
    else -> throw IllegalArgumentException("Kind $kind cannot save ${value.javaClass.name}")
  }

  companion object {
    @JvmField val DEFAULT = SchemaFactory(-1)
  }
}

class ShapeFactory(kind: Int) : SchemaFactory(kind)

/** Restores a value from what was saved; values the state kept as they are come back unchanged. */
open class CodecFactory(@JvmField val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(saved: Any?): Any? = saved
}

class ValueFactory(kind: Int) : CodecFactory(kind)

class ValueMapper : CodecFactory(-1) {
  companion object {
    @JvmField val DEFAULT = ValueMapper()
  }
}
