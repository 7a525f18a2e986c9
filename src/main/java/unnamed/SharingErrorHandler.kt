package unnamed

import rx.functions.Action1

/**
 * Logs errors reported to the sharing presenter
 */
object SharingErrorHandler : Action1<Throwable> {
    /**
     * Only logs under the tag SharingPresenter. The error is not rethrown.
     */
    override fun call(error: Throwable) = AppLogger.errorWithThrowable("SharingPresenter", error)
}
