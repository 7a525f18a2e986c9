/*
 * Passes each error, with the subscriber's context, to CoroutineUtils.handleException, then
 * returns true.
 */
package unnamed

open class ErrorHandlingSubscriber(
    coroutineContext: hb5,
    isDisconnectNeeded: Boolean
) : BaseSubscriber<na5>(coroutineContext, isDisconnectNeeded) {
    override fun onError(e: Throwable?): Boolean {
        CoroutineUtils.handleException(context, e)

        return true
    }
}
