// Stand-in for Kotlin reflection's mapping from a class descriptor to its Java class.
package unnamed

object JavaClasses {
  @JvmStatic fun toJavaClass(classRef: ClassRef): Class<*> = classRef.jClass
}
