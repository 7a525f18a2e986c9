package unnamed

import rx.functions.Action1

/**
 * Logs a failed lookup of the selected busy handling option; the row keeps its current text.
 */
class BusyHandlingErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("TelephonySettingsPresenter", throwable)
    }

    companion object {
        @JvmField
        val INSTANCE = BusyHandlingErrorAction()
    }
}
