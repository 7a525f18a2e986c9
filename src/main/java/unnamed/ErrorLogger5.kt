package unnamed

object ErrorLogger5 : Callback<Any?> {
    /**
     * error must be a Throwable. Anything else, including null, throws.
     */
    override fun call(error: Any?) {
        AppLogger.errorWithThrowable(
            "SelectorManager", error as Throwable
        )
    }
}
