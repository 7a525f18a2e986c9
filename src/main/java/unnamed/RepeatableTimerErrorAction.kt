/*
 * Logs a delivered Throwable under the RepeatableTimer tag; any other value fails the cast.
 */
package unnamed

import unnamed.AppLogger

internal object RepeatableTimerErrorAction : Callback<Any> {
    public override fun call(value: Any) {
        AppLogger.errorWithThrowable("RepeatableTimer", (value as Throwable))
    }
}
