package unnamed

/**
 * Receives the result of an operation as a string.
 */
interface ResultListener2 {
    /**
     * Called on success.
     */
    fun onSuccess(result: String)

    /**
     * Called on failure.
     */
    fun onFailure(reason: String)
}
