/*
 * Continuation that re-enters receiveSuspend on its owner when resumed, handing itself back so the
 * owner can continue from its saved label. A suspension marker passes through unchanged, and any
 * other result is wrapped in a ChannelOutcome.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChannelCore owner;

   public ResumableContinuation(ChannelCore owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as resumed before re-entering the owner
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.receiveSuspend(null, 0, 0L, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // COROUTINE_SUSPENDED must be returned as is, so the coroutine machinery knows the call is
      // still pending.
      if (outcome == suspended) {
         outcome = suspended;
      } else {
         outcome = new ChannelOutcome(outcome);
      }

      return outcome;
   }
}
