// Stand-in for Kotlin reflection's helper that finds the module a declaration belongs to.
package unnamed

object ModuleUtils {
  @JvmStatic fun resolve(owner: ClassOwner): AnnotationOwner = owner.getModule()
}
