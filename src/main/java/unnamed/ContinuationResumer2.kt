/*
 * A job node that resumes a continuation with the job's final state when it is invoked.
 */
package unnamed

internal class ContinuationResumer2<T>(private val continuation: Continuation<T>) : JobNode() {
    override operator fun invoke(cause: Throwable?) = onCancel(cause)
    override fun onCancel(cause: Throwable?) {
        val state = job.state
        continuation.run {
            // A throwable state fails the continuation. Any other state is unboxed as T.
            if (state is ThrowableState) {
                resumeWith(Result.failure(state.exception))
            } else {
                resumeWith(Result.success(state.unboxState<T>()))
            }
        }
    }
}
