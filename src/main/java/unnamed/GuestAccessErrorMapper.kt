/*
 * Turns a failure into an error Observable. It swaps in GuestAccessDisabled or GuestWrongLink when
 * the message holds the matching marker, and otherwise re-emits the original error.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.GuestAccessDisabled
import com.torrovo.circuit.ncm.selector.GuestWrongLink
import rx.functions.Func1
import rx.Observable

internal object GuestAccessErrorMapper : Func1<Throwable, Observable<*>> {
    override fun call(error: Throwable): Observable<*> {
        val message = error.message ?: return Observable.error<Any>(error)
        // Checked first, so a message holding both markers becomes GuestAccessDisabled; a null
        // message passes through unchanged.
        if (message.contains("PERMISSION_DENIED")) {
            return Observable.error<Any>(GuestAccessDisabled())
        }
        return if (!message.contains("INVALID")) {
            Observable.error<Any>(error)
        } else Observable.error<Any>(GuestWrongLink())
    }
}
