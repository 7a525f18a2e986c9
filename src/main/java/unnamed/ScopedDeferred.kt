package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DeferredCoroutine

/**
 * A deferred coroutine that is created inactive and runs its block once it is started.
 */
public class ScopedDeferred<T>(
  context: CoroutineContext, block: suspend CoroutineContextProvider.() -> T
) : DeferredCoroutine<T>(context, false) {

  /**
   * Passing false creates the coroutine inactive, so the block is prepared here but not run.
   */
  private val continuation: Continuation<Unit> = CoroutineUtils.createCoroutineUnintercepted(block, this, this)

  /**
   * Runs the prepared block, cancellably, once the coroutine is started.
   */
  override fun onStart() { CoroutineUtils.startCoroutineCancellable(continuation, this) }
}
