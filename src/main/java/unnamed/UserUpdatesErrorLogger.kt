/*
 * Error callback that logs each throwable under the SelectorManager tag, through one shared
 * stateless instance.
 */
package unnamed

class UserUpdatesErrorLogger<T> : Callback<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", throwable)
    }

    companion object {
        val instance = UserUpdatesErrorLogger<Throwable>()
    }
}
