/*
 * Forwards one remote stream wrapper to the observer's native add-stream callback, using the
 * observer's own native pointer; a JSException thrown there is logged under "Observer" and not
 * rethrown to the thread running it.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.RTCPeerConnectionHandler

/**
 * Passes a newly added remote stream to the native observer.
 */
class AddStreamRunnable(val peerConnectionObserver: CircuitPeerConnectionHandler.CircuitClient.PeerConnectionObserver,
                        val stream: MediaStreamWrapper
) : Runnable {
    override fun run() {

        peerConnectionObserver.apply {
            try {
                nativeOnAddStream(nativePointer, stream)
            } catch (e: JSException) {
                SdkLogger.logException("Observer", e)
            }
        }


    }

}
