package unnamed

import java.util.concurrent.Callable

/**
 * Asks, on the manager's worker thread, whether the local stream sends audio: true when one of
 * its audio tracks is enabled.
 */
class QueryPeerConnectionTask(private val manager: PeerConnectionManager) : Callable<Boolean> {

    override fun call(): Boolean =
        manager.localMediaStream?.audioTracks?.any { it.isEnabled() } ?: false
}
