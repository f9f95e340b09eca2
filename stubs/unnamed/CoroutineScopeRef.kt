// Stand-in for a library object that is a coroutine scope its work is launched in.
package unnamed

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeRef : CoroutineScope
