package unnamed

object SelectorErrorLogger : Action1<Throwable> {
    /**
     * Logs under the SelectorManager tag and rethrows nothing, so the error stops here.
     */
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
