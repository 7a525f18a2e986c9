package unnamed

import rx.functions.Action1

/**
 * Logs a failed load of a thread's comments between two loaded replies.
 */
object IntermediateCommentsErrorLogger : Action1<Throwable> {
    /** The logger itself, under the name its callers use. */
    val INSTANCE: IntermediateCommentsErrorLogger
        get() = this

    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable("FeedPresenter", error)
    }
}
