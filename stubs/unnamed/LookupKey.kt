// Stand-in for Kotlin reflection's class id used as a lookup key: package plus short name.
package unnamed

class LookupKey(@JvmField val packageName: KeyPath, @JvmField val shortName: Name) {
  override fun equals(other: Any?): Boolean = other is LookupKey && other.packageName == packageName && other.shortName == shortName

  override fun hashCode(): Int = packageName.hashCode() * 31 + shortName.hashCode()

  override fun toString(): String = "$packageName/$shortName"
}
