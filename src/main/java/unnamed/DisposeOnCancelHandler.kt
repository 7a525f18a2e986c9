/*
 * Disposes the held handle both when an error is reported and when invoked, whatever the cause,
 * null included.
 */
package unnamed

internal class DisposeOnCancelHandler(val handle: Disposable) : AbstractSyncTask() {
    override fun onError(cause: Throwable?) {
        handle.dispose()
    }

    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
