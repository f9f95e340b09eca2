/*
 * Ties coroutine work to a lifecycle owner. On create it launches an ObserveCoroutine in the given
 * scope with UNDISPATCHED start, so it runs on the calling thread until its first suspension. On
 * start it opens the resume queue, which releases every waiter, and then clears the paused state
 * and resumes any continuation left pending. On stop it sets the shared ObserverState to paused,
 * and on destroy it cancels that state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LifecycleCoroutineObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      switch (event) {
        case ON_CREATE:
          CloseFinallyKt.launch(
              scope,
              null,
              CoroutineStart.UNDISPATCHED,
              new ObserveCoroutine(block, observerState, owner, this, null, 25),
              1);
          return;
        case ON_START:
          {
            ObserverHolder resumeHolder = this.resumeHolder;
            if (resumeHolder != null) {
              ResumeQueue queue = resumeHolder.queue;
              synchronized (queue.lock) {
                // The inner block takes the same lock again; Java monitors are reentrant, so this
                // does not deadlock.
                boolean isResumeCalled;
                synchronized (queue.lock) {
                  isResumeCalled = queue.open;
                }

                // Once open is true this branch is skipped, so waiters are released by the first
                // start only.
                if (!isResumeCalled) {
                  ArrayList continuationsSnapshot = queue.awaiters;

                  // The two lists are swapped before resuming, so awaiters now refers to the spare
                  // list; the snapshot is then cleared and kept as the next spare.
                  queue.awaiters = queue.spare;
                  queue.spare = continuationsSnapshot;
                  queue.open = true;

                  int i = 0;
                  for (int size = continuationsSnapshot.size(); i < size; ++i) {
                    CompletionContinuation continuation =
                        (CompletionContinuation) continuationsSnapshot.get(i);
                    continuation.resumeWith(Unit.INSTANCE);
                  }

                  continuationsSnapshot.clear();
                }
              }
            }

            ObserverState observerState = this.observerState;
            PendingContinuation pending = null;
            synchronized (observerState.lock) {
              if (observerState.paused) {
                observerState.paused = false;
                pending = observerState.takePendingContinuation();
              }
            }

            // The pending continuation is resumed after the lock is released, so its code does not
            // run while holding observerState.lock.
            if (pending != null) {
              pending.resumeWith(Unit.INSTANCE);
            }
            break;
          }
        case ON_STOP:
          {
            ObserverState observerState = this.observerState;
            synchronized (observerState.lock) {
              observerState.paused = true;
            }
            return;
          }
        case ON_DESTROY:
          observerState.cancel();
          return;
        case ON_PAUSE:
        case ON_RESUME:
        case ON_ANY:
          break;
        default:
          Unreachable.unexpectedBranch();
          return;
      }
    }

    public final CoroutineScope scope;
    public final ObserverHolder resumeHolder;
    public final ObserverState observerState;
    public final AnimationStateRef block;

    public LifecycleCoroutineObserver(
        CoroutineScope scope,
        ObserverHolder resumeHolder,
        ObserverState observerState,
        AnimationStateRef block) {
      this.scope = scope;
      this.resumeHolder = resumeHolder;
      this.observerState = observerState;
      this.block = block;
    }
  }
