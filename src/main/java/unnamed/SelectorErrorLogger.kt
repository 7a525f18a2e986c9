package unnamed

class SelectorErrorLogger<T> : d06<T> {
    override fun call(error: T) = AppLogger.errorWithThrowable("SelectorViewModel", error as Throwable)

    companion object {
        @JvmStatic
        val instance = SelectorErrorLogger<Throwable>()
    }
}
