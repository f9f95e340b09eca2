// Stand-in for Kotlin reflection's deferred type lookups in a module; kind 0 gives Array<String>.
package unnamed

class ModuleLookup(private val owner: AnnotationOwner, private val kind: Int) : ActionCallback {
  override fun invoke(): Any? = when (kind) {
    0 -> owner.getArrayType("kotlin.String")
    else -> throw IllegalArgumentException("Unknown lookup kind $kind")
  }
}
