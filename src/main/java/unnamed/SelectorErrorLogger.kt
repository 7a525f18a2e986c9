package unnamed

class SelectorViewModelErrorLogger<T> : d06<T> {
    override fun call(error: T) = AppLogger.errorWithThrowable("SelectorViewModel", error as Throwable)

    companion object {
        @JvmStatic
        val instance = SelectorViewModelErrorLogger<Throwable>()
    }
}
