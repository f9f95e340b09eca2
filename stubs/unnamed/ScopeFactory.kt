// Stand-in for Kotlin helpers that library code calls under an invented name.
package unnamed

object ScopeFactory {
  /** A coroutine scope for the context, with a Job of its own when the context has none. */
  @JvmStatic fun createScope(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope =
    kotlinx.coroutines.CoroutineScope(context)

  /** The first character in ASCII upper case, the rest unchanged ("name" becomes "Name"). */
  @JvmStatic fun capitalize(text: String): String {
    if (text.isEmpty()) return text
    val first = text[0]
    // Only ASCII a-z is raised here; Kotlin also capitalizes other lowercase letters.
    return if (first in 'a'..'z') (first - 32) + text.substring(1) else text
  }

  /** Whether the scope's job (if it has one) is still active. */
  @JvmStatic fun isActive(scope: kotlinx.coroutines.CoroutineScope): Boolean =
    scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true
}
