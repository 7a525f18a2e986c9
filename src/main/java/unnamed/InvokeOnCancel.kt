package unnamed

/**
 * Cancellation handler that forwards the cancellation cause to the wrapped callback.
 */
class InvokeOnCancel(
        // Cancellation handler
        private val onCancellation: (cause: Throwable?) -> Unit
) : CancelHandler() {

    override fun invoke(cause: Throwable?) {
        // The cause may be null and is passed on unchanged.
        onCancellation.invoke(cause)
    }

    /**
     * Shows the callback's class name and this handler's hex address.
     */
    override fun toString() = "InvokeOnCancel[${onCancellation.classSimpleName}@$hexAddress]"
}
