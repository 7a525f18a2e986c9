package unnamed

import rx.functions.Action1

class SelectorViewModelErrorLogger<T> : Action1<T> {
    override fun call(error: T) = AppLogger.errorWithThrowable("SelectorViewModel", error as Throwable)

    companion object {
        @JvmStatic
        val instance = SelectorViewModelErrorLogger<Throwable>()
    }
}
