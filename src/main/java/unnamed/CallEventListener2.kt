/*
 * Base listener whose connection-acquired, call-failed and connection-failed callbacks do nothing
 * unless overridden; Factory builds one per possibly null call, and NONE ignores every event.
 */
package unnamed

import java.io.IOException

abstract class CallEventListener2 {

    open fun onConnectionAcquired(call: ParticipantItem, connection: ProtocolProvider) {
    }

    open fun onCallFailed(call: ParticipantItem, ioe: IOException) {
    }

    open fun onConnectionFailed(call: ParticipantItem, ioe: IOException) {
    }

    interface Factory {
        fun create(call: ParticipantItem?): CallEventListener2
    }

    companion object {
        @JvmField
        val NONE: CallEventListener2 = object : CallEventListener2() {}
    }
}
