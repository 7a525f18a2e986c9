package unnamed

import rx.functions.Action1

/**
 * Logs a failure of the conversation list's refresh timer.
 */
class TimestampErrorConsumer : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable("ConversationSelectorFragment", error)
    }

    companion object {
        @JvmField
        val INSTANCE = TimestampErrorConsumer()
    }
}
