package unnamed

/**
 * Continuation of a coroutine after a suspension point.
 */
public interface Continuation<T> {
    /**
     * Context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine with the given result.
     */
    public fun resumeWith(result: Any?)
}
