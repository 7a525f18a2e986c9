package unnamed

import kotlinx.coroutines.Job

/**
 * A [Job] with a result.
 */
public interface DeferredValue<out T> : Job {
  /**
   * Unlike await, this is not a suspend function.
   */
  public fun getResult(): T

  public suspend fun await(): T
}
