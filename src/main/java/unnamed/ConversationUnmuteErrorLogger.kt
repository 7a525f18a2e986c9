/*
 * Logs each received throwable under the tag "SelectorManager", and exposes one shared instance as
 * a static field for Java callers.
 */
package unnamed

import unnamed.AppLogger.errorWithThrowable

class ConversationUnmuteErrorLogger<T> : Callback<Throwable> {
    override fun call(t: Throwable) {
        errorWithThrowable("SelectorManager", t)
    }

    companion object {
        @JvmField
        val instance = ConversationUnmuteErrorLogger<Any?>()
    }
}
