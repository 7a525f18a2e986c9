package unnamed

object SelectorErrorLogger2 : d06<Throwable> {

    /**
     * Logs every throwable under the SelectorManager tag and does not rethrow.
     */
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", throwable)
    }
}
