/*
 * Logs each received value, cast to Throwable, as an error under the ConversationSelectorAdapter
 * tag.
 */
package unnamed

class ConversationSelectorErrorHandler<T> : Callback<T>{
    override fun call(t: T) {
        AppLogger.errorWithThrowable("ConversationSelectorAdapter", t as Throwable)
    }

    companion object {
        val instance = ConversationSelectorErrorHandler<Any>()
    }
}
