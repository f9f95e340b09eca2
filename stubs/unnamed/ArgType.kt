// Stand-in for Expo's argument types (invented names here): the type a JavaScript value is
// converted to, resolved from a TypeDescriptor with its full Kotlin type built only
// when first needed, and the ready ones for the commonest classes.
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** A parameter or prop type; owner is the app context of the module that declares it, if given. */
class ArgType(val owner: AppContext?, val type: LazyType) {
  val kType: KType
    get() = type.kType
}

/** A type whose class is known now and whose full Kotlin type (nullability, type arguments) the provider gives when first asked. */
class LazyType(val type: Class<*>, provider: () -> KType) {
  val kType: KType by lazy(provider)
}

object LazyTypes {
  @JvmStatic fun fromKType(kType: KType): LazyType = LazyType((kType.classifier as KClass<*>).java) { kType }
}

object TypeResolver {
  /** The class a descriptor names. */
  @JvmStatic fun resolve(descriptor: TypeDescriptor): Class<*> = descriptor.type
}

object TypeClassProvider {
  private val known: Map<Pair<KClass<*>, Boolean>, ArgType> =
    listOf(typeOf<String>(), typeOf<String?>(), typeOf<Int>(), typeOf<Int?>(), typeOf<Double>(), typeOf<Double?>(), typeOf<Boolean>(), typeOf<Boolean?>())
      .associate { Pair(it.classifier as KClass<*>, it.isMarkedNullable) to ArgType(null, LazyTypes.fromKType(it)) }

  /** Ready types by (class, nullable). */
  @JvmStatic fun knownTypes(): Map<Pair<KClass<*>, Boolean>, ArgType> = known
}
