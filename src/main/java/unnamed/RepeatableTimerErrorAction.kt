package unnamed

import unnamed.AppLogger as LogHelper

internal object RepeatableTimerErrorAction : Callback<Any> {
    public override fun call(value: Any) {
        // The value must be a Throwable; anything else makes the cast throw.
        LogHelper.errorWithThrowable("RepeatableTimer", (value as Throwable))
    }
}
