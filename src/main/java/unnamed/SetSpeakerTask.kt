package unnamed

/**
 * Turns the audio of the remote streams (what the call plays) on or off, on the manager's worker
 * thread.
 */
class SetSpeakerTask(
    private val manager: PeerConnectionManager,
    private val enabled: Boolean
) : Runnable {

    override fun run() {
        val local = manager.localMediaStream?.stream
        manager.mediaStreams.filter { it !== local }.forEach { stream ->
            stream.audioTracks.forEach { it.setEnabled(enabled) }
        }
    }
}
