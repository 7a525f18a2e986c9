package unnamed

/**
 * Turns the local stream's audio (the microphone) on or off, on the manager's worker thread: a
 * cellular call suspends the call's media and its end restores it.
 */
class SetMediaEnabledTask(
    private val manager: PeerConnectionManager,
    private val enabled: Boolean
) : Runnable {

    override fun run() {
        manager.localMediaStream?.audioTracks?.forEach { it.setEnabled(enabled) }
    }
}
