/*
 * Logs each error under the RoutingSettingsPresenter tag. Callers must pass a Throwable, because
 * the value is cast to one.
 */
package unnamed

class RoutingSettingsErrorLogger<T : Any?> : Callback<T> {
    override fun call(error: T) {
        AppLogger.errorWithThrowable("RoutingSettingsPresenter", error as Throwable)
    }

    companion object {
        val instance: RoutingSettingsErrorLogger<Any?> = RoutingSettingsErrorLogger()
    }
}
