// Stand-in: Kotlin's null-safe equality check and lateinit failure as compiled code calls them
// (invented name here).
package unnamed

object LocaleUtils {
  @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

  /** The language of the app's first locale, such as "en" or "ar". */
  @JvmStatic fun language(context: android.content.Context): String =
    context.resources.configuration.locales.get(0)?.language ?: "en"

  @JvmStatic fun throwUninitialized(propertyName: String) {
    throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
  }
}
