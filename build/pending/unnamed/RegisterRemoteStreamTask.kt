package unnamed

/**
 * Registers a remote stream that a peer connection received with the manager's streams, on the
 * manager's worker thread, as the local streams are registered when they are created.
 */
class RegisterRemoteStreamTask(
    private val manager: PeerConnectionManager,
    private val stream: MediaStreamWrapper
) : Runnable {

    override fun run() {
        manager.mediaStreams.add(stream.stream)
    }
}
