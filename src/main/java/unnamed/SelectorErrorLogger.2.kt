package unnamed

internal object SelectorErrorLogger : Callback<Throwable?> {
    /**
     * Logs under the SelectorManager tag and passes a null error on as is.
     */
    override fun call(error: Throwable?) {
        AppLogger.errorWithThrowable("SelectorManager", error)
    }
}
