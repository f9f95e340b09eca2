// Stand-in: the app's locale language, and Kotlin's lateinit failure as compiled code calls it
// (invented name here).
package unnamed

object LocaleUtils {
  /** The language of the app's first locale, such as "en" or "ar". */
  @JvmStatic fun language(context: android.content.Context): String =
    context.resources.configuration.locales.get(0)?.language ?: "en"

  @JvmStatic fun throwUninitialized(propertyName: String) {
    throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
  }
}
