package unnamed

/**
 * Subscribers are added with register and removed with unregister; events are UiResult instances,
 * sent with post or postSticky.
 */
interface EventBus {
  fun register(subscriber: Any)
  fun isRegistered(subscriber: Any): Boolean
  fun postSticky(event: UiResult)
  fun post(event: UiResult)
  fun unregister(subscriber: Any)
  fun <T : UiResult> removeStickyEvent(type: Class<T>): UiResult?
}
