package unnamed

import rx.functions.Action1

/**
 * Logs errors raised for the dial-in presenter.
 */
class DialInErrorLogger<T> : Action1<T> {

    override fun call(throwable: T) {
        // Values must be Throwables; anything else throws ClassCastException before logging.
        val e = throwable as Throwable
        AppLogger.errorWithThrowable("DialInPresenter", e)
    }

    companion object {
        @JvmField
        val instance = DialInErrorLogger<Any>()
    }
}
