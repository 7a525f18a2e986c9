/*
 * Logs each received value, cast to Throwable, as an error tagged SelectorManager.
 */
package unnamed

class NewConversationErrorLogger<T> : Callback<T?> {
    override fun call(t: T?) {
        AppLogger.errorWithThrowable("SelectorManager", t as Throwable)
    }

    companion object {
        @JvmField
        val INSTANCE = NewConversationErrorLogger<Any?>()
    }
}
