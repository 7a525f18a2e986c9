/*
 * Logs each throwable it receives under the tag "SelectorViewModel", and exposes one shared
 * instance as a static field for Java callers.
 */
package unnamed

import unnamed.AppLogger.errorWithThrowable

class SelectorViewModelErrorLogger<T> : Callback<Throwable> {
    override fun call(throwable: Throwable) {
        errorWithThrowable("SelectorViewModel", throwable)
    }

    companion object {
        @JvmField
        val instance = SelectorViewModelErrorLogger<Any?>()
    }
}
