/*
 * Error mapper that never returns normally: a message containing PERMISSION_DENIED becomes
 * CantAccessConversation, and any other error is rethrown unchanged.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.CantAccessConversation
import rx.functions.Func1

object PermissionErrorMapper : Func1<Throwable, Boolean> {
    override fun call(e: Throwable): Boolean {
        if (e.message?.contains("PERMISSION_DENIED") == true) {
            throw CantAccessConversation()
        }
        // other error, re-throw
        throw e
    }
}
