/*
 * Contract for a view that playback code drives: it can seek, set the duration, run state
 * transitions, post animation work and release itself.
 */
package unnamed

import com.torrovo.circuit.attachments.AudioItem

interface AudioPlaybackView {

    fun postOnAnimation(action: Runnable)

    fun seekTo(position: Long)

    fun setDurationMillis(durationMillis: Long)

    fun startTransition(playbackState: PlaybackState, durationTransition: Runnable?)

    val attachedAudioItem: AudioItem?

    fun release()
}
