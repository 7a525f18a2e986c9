package unnamed

import android.media.projection.MediaProjection

/**
 * Told by the system when the screen projection of a screen share ends (the user revoked it or
 * another app took the screen over): the manager's screen capture stops on its worker thread.
 */
class ScreenProjectionCallback(private val manager: PeerConnectionManager) : MediaProjection.Callback() {

    override fun onStop() {
        SdkLogger.info("PeerConnectionManager", "screen projection stopped")
        manager.thread.execute { manager.stopScreenCapture() }
    }
}
