// Stand-in for Kotlin's base of the compiled state machines of suspend functions (the real
// kotlin.coroutines.jvm.internal.ContinuationImpl): resuming it runs invokeSuspend with the result
// and then resumes the completion it holds with what invokeSuspend returns.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation extends ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
