package unnamed

/**
 * Completed state of a continuation, with its result and its cancellation handlers.
 */
data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: AbstractSyncTask? = null,
    @JvmField val onCancellation: ParamFunction<Throwable, na5>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
