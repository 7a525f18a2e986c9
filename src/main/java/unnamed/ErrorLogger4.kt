package unnamed

class ErrorLogger4<T> : Callback<T?> {
    override fun call(t: T?) {
        // Any value that is not a Throwable fails the cast.
        AppLogger.errorWithThrowable("SelectorManager", t as Throwable)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorLogger4<Any?>()
    }
}
