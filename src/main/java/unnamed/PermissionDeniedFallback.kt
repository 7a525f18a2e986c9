/*
 * Error mapper that returns the fallback value when the message contains PERMISSION_DENIED and
 * rethrows the error otherwise.
 */
package unnamed

import rx.functions.Func1

class PermissionDeniedFallback<T : Any, R : Any>(
    val fallback: () -> R,
) : Func1<Throwable, Any> {

    override fun call(t: Throwable): Any {
        if (t.message?.contains("PERMISSION_DENIED") == true) {
            return fallback()
        }

        throw t
    }
}
