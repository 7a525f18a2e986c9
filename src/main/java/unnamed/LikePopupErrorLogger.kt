package unnamed

/**
 * Logs each error under the LikePopupPresenter tag without rethrowing it.
 */
object LikePopupErrorLogger : d06<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("LikePopupPresenter", t)
    }
}
