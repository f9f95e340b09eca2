// Stand-in for Kotlin reflection's table of the built-in names it refers to.
package unnamed

object StandardNames {
  @JvmField val deprecatedFqName = FqName("kotlin.Deprecated")
  @JvmField val replaceWithFqName = FqName("kotlin.ReplaceWith")
  @JvmField val deprecationLevelFqName = FqName("kotlin.DeprecationLevel")
}
