// Stand-in: Kotlin's null-safe equality check as compiled code calls it (invented name here).
package unnamed

object LocaleUtils {
  @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

  /** The language of the app's first locale, such as "en" or "ar". */
  @JvmStatic fun language(context: android.content.Context): String =
    context.resources.configuration.locales.get(0)?.language ?: "en"
}
