/*
 * Logs each throwable it receives under the SelectorManager tag; INSTANCE is a shared instance for
 * reuse.
 */
package unnamed

class ConversationMuteErrorLogger<T> : Callback<Throwable> {
    companion object {
        val INSTANCE = ConversationMuteErrorLogger<Any?>()
    }

    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
