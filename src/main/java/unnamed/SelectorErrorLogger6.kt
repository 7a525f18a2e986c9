package unnamed

class SelectorErrorLogger6<T> : Callback<Throwable> {
    companion object {
        /**
         * Shared instance; the logger holds no state, so one is enough.
         */
        val INSTANCE = SelectorErrorLogger6<Any?>()
    }

    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
