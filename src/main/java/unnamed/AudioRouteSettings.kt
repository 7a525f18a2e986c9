package unnamed

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.torrovo.circuit.sdk.core.js.handlers.AudioHandler

/**
 * The JS engine's audio: plays the sounds it asks for by URL and names the devices a call's sound
 * and picture go through (a connected Bluetooth headset first, then the speaker or the earpiece).
 */
class AudioRouteSettings(
    private val peerConnectionManager: PeerConnectionManager,
    private val soundManager: SoundManager,
    private val bluetoothManager: BluetoothHeadsetManager,
    private val speaker: VisibilityToggle
) : AudioHandler {

    override fun createAudio(url: String): AudioHandler.Player = UrlPlayer(url)

    override fun getPlaybackDevice(): String = when {
        bluetoothManager.isSupported -> "Bluetooth"
        speaker.isEnabled() -> "Speaker"
        else -> "Earpiece"
    }

    override fun getRecordingDevice(): String = if (bluetoothManager.isSupported) "Bluetooth" else "Microphone"

    /** The front camera if there is one, else the first camera ("" without a camera). */
    override fun getVideoDevice(): String {
        val cameras = peerConnectionManager.getCameraList()
        return (cameras.firstOrNull { it.frontFacing } ?: cameras.firstOrNull())?.cameraId ?: ""
    }

    /** Stops the app's own ringing and tones before the engine's sound plays. */
    private fun silenceAppSounds() = soundManager.stop()

    private inner class UrlPlayer(private val url: String) : AudioHandler.Player {
        private var player: MediaPlayer? = null
        private var loop = false
        private var isPrepared = false

        override fun play() {
            silenceAppSounds()
            val current = player
            if (current != null) {
                if (isPrepared) current.start()
                return
            }
            player = MediaPlayer().also {
                it.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
                it.setDataSource(url)
                it.isLooping = loop
                it.setOnPreparedListener { prepared ->
                    isPrepared = true
                    prepared.start()
                }
                it.prepareAsync()
            }
        }

        override fun pause() {
            player?.takeIf { it.isPlaying }?.pause()
        }

        override fun stop() {
            player?.release()
            player = null
            isPrepared = false
        }

        override fun isLoop(): Boolean = loop

        override fun setLoop(isLoop: Boolean) {
            loop = isLoop
            player?.isLooping = isLoop
        }
    }
}
