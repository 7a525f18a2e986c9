/*
 * Declares the contract for a media player. A source can be set by stream URL or by URI, each with
 * request headers. The contract also covers preparing, the playback controls and seeking, and
 * queries for duration, position and buffering. State changes go to a listener as integer codes,
 * and the interface also exposes release and an underlying ExoPlayer that may be null.
 */
package unnamed

import android.net.Uri

interface MediaPlayer {
    fun reset()

    fun setMuted(muted: Boolean)

    fun setLooping(looping: Boolean)

    fun loadStream(url: String, headers: Map<String, String>)

    fun setDataSource(uri: Uri, headers: Map<String, String>)

    fun setContentId(contentId: String)

    fun prepare()

    fun play()

    fun stop()

    fun pause()

    fun seekTo(position: Long)

    fun getDuration(): Int

    fun setStateListener(listener: PlayerStateListener)

    fun getCurrentPosition(): Int

    fun getBufferedPercent(): Int

    val state: Int

    fun release()

    val mediaInfo: com.google.android.exoplayer2.ExoPlayer?

    interface PlayerStateListener {
        fun onStateChanged(playerState: Int)
    }
}
