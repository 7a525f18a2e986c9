package unnamed

/**
 * Suspends or resumes the local media of a call on the manager's worker thread: the local stream's
 * audio and video tracks are disabled while suspended and enabled again when resumed.
 */
class MediaHandlerTask(
    private val manager: PeerConnectionManager,
    private val suspended: Boolean
) : Runnable {

    override fun run() {
        val stream = manager.localMediaStream ?: return
        (stream.getAudioTracks() + stream.getVideoTracks()).forEach { it.setEnabled(!suspended) }
    }
}
