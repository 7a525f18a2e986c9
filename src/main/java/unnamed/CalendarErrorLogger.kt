/*
 * Logs each throwable it receives under the CalendarViewHolder tag; INSTANCE is a shared instance
 * for reuse.
 */
package unnamed

class CalendarErrorLogger<T>() : Callback<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("CalendarViewHolder", t)
    }
    companion object {
        val INSTANCE = CalendarErrorLogger<Any>()
    }
}
