// Stand-in for library helpers called under an invented name; here Kotlin reflection's look-ups of
// value classes through Java reflection.
package unnamed

import java.lang.reflect.Method

object ComposerUtils {
  /** The file of the preferences data store called name, under the app's files directory. */
  @JvmStatic fun openNamed(context: android.content.Context, name: String): java.io.File =
    java.io.File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")

  /** The value class of a simple type, or null when the type's class is not a value class. */
  @JvmStatic fun inlineClassOf(type: SimpleTypeRef): Class<*>? {
    val declaration = type.typeConstructor().declaration() as? ClassRef ?: return null
    return if (declaration.isInline()) declaration.jClass else null
  }

  /** The methods that unbox a value of a value-class type, or null for any other type. */
  @JvmStatic fun unboxMethodsOf(type: SimpleTypeRef): List<Method>? {
    val inlineClass = inlineClassOf(type) ?: return null
    return listOf(inlineClass.getDeclaredMethod("unbox-impl").also { it.isAccessible = true })
  }

  /** The unbox-impl method of a value class used by the function's parameters. */
  @JvmStatic fun unboxMethod(inlineClass: Class<*>, function: FunctionDeclaration): Method =
    try {
      inlineClass.getDeclaredMethod("unbox-impl").also { it.isAccessible = true }
    } catch (e: NoSuchMethodException) {
      throw IllegalStateException("No unbox-impl method in $inlineClass, a parameter type of $function", e)
    }

  /**
   * Compose's changed flags hold bit 0 (force) and three bits per parameter, the highest of which
   * marks a static argument; when a group is composed again by its restart lambda, only the force
   * bit and the static marks still hold. encodeChanged, changedFlags and updateFlags are the same
   * update.
   */
  @JvmStatic fun updateChangedFlags(flags: Int): Int = (flags and 1) or (flags and 0x24924924)

  @JvmStatic fun encodeChanged(flags: Int): Int = updateChangedFlags(flags)

  @JvmStatic fun changedFlags(flags: Int): Int = updateChangedFlags(flags)

  @JvmStatic fun updateFlags(flags: Int): Int = updateChangedFlags(flags)

  /** Kotlin's lazy with the thread-safety mode given. */
  @JvmStatic fun lazyOf(mode: LazyThreadSafetyMode, initializer: Function0<*>): Lazy<Any?> =
    lazy(mode) { initializer.invoke() }

  /** The offset of column in row of the table. */
  @JvmStatic fun offsetOf(table: GroupTable, row: Int, column: Int): Int = table.rowStarts[row] + column
}
