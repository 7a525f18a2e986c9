package unnamed

import android.media.AudioManager

import com.torrovo.circuit.ExoPlayerWrapper

/**
 * This class is used for responding to audio focus changes in exo player
 */
class AudioFocusListener(player: ExoPlayerWrapper) : AudioManager.OnAudioFocusChangeListener {
    val player: ExoPlayerWrapper

    init {
        this.player = player
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> player.onAudioFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> {
                player.pause()
                // After a permanent loss, regaining focus later must not restart playback.
                player.resumeOnFocusGain = false
                player.hasAudioFocus = false
            }
            // With no underlying player, a transient loss changes nothing, not even hasAudioFocus.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (player.player != null) {
                val playerIsActive: Boolean =
                    player.player!!.playWhenReady || player.playbackJob != null && player.playbackJob!!.isActive
                // When the player is idle, resumeOnFocusGain keeps whatever value it already had.
                if (playerIsActive) {
                    // resume as soon as we get audio focus back, if we paused for temp focus loss
                    player.resumeOnFocusGain = true
                }
                player.pause()
                player.hasAudioFocus = false
            }
        }
    }
}
