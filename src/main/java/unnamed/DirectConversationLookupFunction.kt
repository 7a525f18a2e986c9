package unnamed

import com.torrovo.circuit.ncm.selector.DirectConversationNotExist
import rx.functions.Func1

/**
 * Replaces any incoming throwable with a [DirectConversationNotExist] for [userId].
 * */
class DirectConversationLookupFunction<T : Throwable, R : Any>(
  private val userId: String) : Func1<T, R> {
  /**
   * Never returns. Every input throwable is replaced, and its cause is not kept.
   */
  override fun call(t: T): R {
    throw DirectConversationNotExist(userId)
  }
}
