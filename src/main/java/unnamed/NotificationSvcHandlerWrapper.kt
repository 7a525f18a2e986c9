package unnamed

import com.torrovo.circuit.sdk.core.js.handlers.NotificationSvcHandler
import java.util.concurrent.Executor

/**
 * A [NotificationSvcHandler] that runs the dismiss and show calls of the given handler
 * on the given executor.
 */
class NotificationSvcHandlerWrapper(
    private val handler: NotificationSvcHandler,
    private val executor: Executor) : NotificationSvcHandler {

    /**
     * Returns once the task is queued. The dismiss itself runs later on the executor.
     */
    override fun dismiss(notification: String) =
        executor.execute { handler.dismiss(notification) }

    /**
     * Runs directly on the caller's thread, not through the executor.
     */
    override fun isAppInFocus(): Boolean {
        return handler.isAppInFocus
    }

    override fun show(options: String) =
        executor.execute { handler.show(options) }
}
