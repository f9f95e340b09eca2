// Stand-in: Kotlin's empty coroutine context under an invented name.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineConstants : CoroutineContext by EmptyCoroutineContext
