package unnamed

import net.mirivio.protobuf.call.Call

/**
 * Internal interface that exposes call events to the interested parties
 */
interface CallRecordingIndicator {

    fun onConnected()

    fun onCallAdded(call: Call)

    fun onDisconnected()

    fun onReconnecting()

    /**
     * Called for a failed call with its numeric error code, message and availability flag.
     */
    fun onCallFailed(errorCode: Long, errorMessage: String?, available: Boolean)

    fun onMessageReceived(from: String?, buffer: String?)

    fun onCallUpdated(call: Call)
}
