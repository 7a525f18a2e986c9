package unnamed

/**
 * Handlers are UiResult instances added with register and removed with unregister.
 */
interface EventBus {
  fun publish(`object`: Any)
  fun canHandle(`object`: Any): Boolean
  fun postSticky(event: UiResult)
  fun post(event: UiResult)
  fun dispatch(`object`: Any)
  fun <T : UiResult> findHandler(type: Class<T>): UiResult?
}
