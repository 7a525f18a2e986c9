package unnamed

import com.torrovo.circuit.ncm.selector.GuestAccessDisabled
import com.torrovo.circuit.ncm.selector.GuestWrongLink
import rx.functions.Func1

internal object GuestAccessErrorMapper : Func1<Throwable, mz5<*>> {
    override fun call(error: Throwable): mz5<*> {
        // An error without a message passes through unchanged. PERMISSION_DENIED is tested first,
        // so a message containing both markers maps to GuestAccessDisabled.
        val message = error.message ?: return mz5.m(error)
        if (message.contains("PERMISSION_DENIED")) {
            return mz5.m(GuestAccessDisabled())
        }
        return if (!message.contains("INVALID")) {
            mz5.m(error)
        } else mz5.m(GuestWrongLink())
    }
}
