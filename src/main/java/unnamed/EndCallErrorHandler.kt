package unnamed

import rx.functions.Func1

/** Ending a call from the drawer failed: the error is logged and the result is false. */
class EndCallErrorHandler : Func1<Throwable, Boolean> {
    override fun call(error: Throwable): Boolean {
        AppLogger.errorWithThrowable("DrawerMenuFragment", error)
        return false
    }

    companion object {
        @JvmField
        val INSTANCE = EndCallErrorHandler()
    }
}
