/*
 * Logs each throwable it receives as an error under the SelectedConversationItemPresenter tag.
 */
package unnamed

class SelectedConversationItemErrorLogger<T> private constructor() :
    Callback<Throwable> {
    override fun call(throwable: Throwable?) {
        AppLogger.errorWithThrowable("SelectedConversationItemPresenter", throwable)
    }

    companion object {
        /**
         * The private constructor makes this the only instance, shared by every caller.
         */
        @JvmField
        val instance: SelectedConversationItemErrorLogger<Any> = SelectedConversationItemErrorLogger()
    }
}
