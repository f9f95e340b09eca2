// Stand-in for Kotlin reflection's constant value of an enum entry annotation argument.
package unnamed

class EnumEntryValue(@JvmField val enumClass: ClassReferenceValue, @JvmField val entryName: Name) {
  override fun equals(other: Any?): Boolean = other is EnumEntryValue && other.enumClass == enumClass && other.entryName == entryName

  override fun hashCode(): Int = enumClass.hashCode() * 31 + entryName.hashCode()

  override fun toString(): String = "$enumClass.$entryName"
}
