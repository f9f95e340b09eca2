// Stand-in for a continuation that completes a suspended call when resumed.
package unnamed

interface CompletionContinuation : kotlin.coroutines.Continuation<Any?>
